/*
 * Fills a Spinner from a list of strings, using the platform's simple dropdown item layout, and
 * passes the selected position to the callback. A "nothing selected" event is ignored.
 */
@file:JvmName("ViewExtKt")

package net.sydelor.app.common.customview

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

fun Spinner.bindAdapter(items: List<String>, onItemSelected: (Int) -> Unit) {
    adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            items
    )

    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                onItemSelected(position)

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}
