package net.sydelor.app.password.event;

/**
 * Event posted when the user list has been filtered.
 */
public class UserListFilterEvent {
}
