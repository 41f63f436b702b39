/*
 * Declares the one hook that injects dependencies into a DrugCountActivity.
 */
package net.sydelor.mar;

public interface DrugCountActivity_GeneratedInjector {
  void injectDrugCountActivity(DrugCountActivity drugCountActivity);
}
