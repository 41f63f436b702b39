package net.sydelor.app.application;

/**
 * Generated class to enumerate the dependencies of a component.
 */
public final class MainApplication_ComponentTreeDeps {
}
