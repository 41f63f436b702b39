/*
 * Creates a ScheduleDiModule instance through its no-argument constructor.
 */
package net.sydelor.app.scheduling.di;

public final class ScheduleDiModule_Proxy {
  private ScheduleDiModule_Proxy() {
  }

  public static ScheduleDiModule newInstance() {
    return new ScheduleDiModule();
  }
}
