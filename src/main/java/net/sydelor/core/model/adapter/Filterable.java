package net.sydelor.core.model.adapter;

/**
 * An item of a searchable list: the list's filter matches its query against this text.
 */
public interface Filterable {

    String getFilterableText();
}
