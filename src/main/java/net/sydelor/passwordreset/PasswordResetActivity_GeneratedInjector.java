/*
 * Declares the single method Hilt calls to inject members into a PasswordResetActivity.
 */
package net.sydelor.passwordreset;

public interface PasswordResetActivity_GeneratedInjector {
  void injectPasswordResetActivity(PasswordResetActivity passwordResetActivity);
}
