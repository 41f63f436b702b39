/*
 * Declares a single hook for injecting dependencies into an existing PFinActivity instance.
 */
package net.sydelor.pfin;

public interface PFinActivity_GeneratedInjector {
  void injectPFinActivity(PFinActivity pFinActivity);
}
