package net.sydelor.clientlist.ui;

/**
 * Entry point that fills the injected fields of a ClientListActivity.
 */
public interface ClientListActivity_GeneratedInjector {
  void injectClientListActivity(ClientListActivity clientListActivity);
}
