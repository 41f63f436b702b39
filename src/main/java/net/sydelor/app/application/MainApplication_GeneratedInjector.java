/*
 * Declares the method that injects dependencies into a MainApplication instance.
 */
package net.sydelor.app.application;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
