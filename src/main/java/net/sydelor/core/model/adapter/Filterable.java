package net.sydelor.core.model.adapter;

/**
 * A list item that can be searched: the text that list filtering matches against.
 */
public interface Filterable {
    String getFilterableText();
}
