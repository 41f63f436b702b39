/*
 * Base screen that lists Filterable items in a recycler view. onCreate can install the shared list
 * layout, asks the subclass for an adapter seeded with an empty list, and sends each tap through a
 * bounds check to onListItemClick. The options menu binds a search item to that same adapter, and
 * updateListAdapter later swaps in the loaded data.
 */
package net.sydelor.app.common.util.view;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.CommonAppCompatActivity;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.util.view.CustomRecyclerView;
import net.sydelor.app.util.view.adapter.FilterableArrayAdapter;
import net.sydelor.core.model.adapter.Filterable;

public abstract class AbstractFilterableListActivity<T extends RecyclerView.Adapter> extends CommonAppCompatActivity {

    /**
     * Must be set to false before onCreate runs if a subclass supplies its own layout, and that
     * layout must then already hold a CustomRecyclerView with id recycler_view when the lookup
     * below executes.
     */
    public boolean isDefaultViewShouldLoaded = true;

    protected CustomRecyclerView recyclerView;
    private FilterableArrayAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDefaultViewShouldLoaded) {
            setContentView(R.layout.list);
        }
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        listAdapter = createAdapter(new ArrayList<Filterable>());
        recyclerView.setAdapter(listAdapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView parent, int position, View view) {
                // Drops taps whose position is negative or past the end, so getItem only ever
                // receives a valid index.
                if (position > -1 && position < listAdapter.getItemCount()) {
                    onListItemClick(listAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addSearchMenuItem(menu, (FilterableArrayAdapter) recyclerView.getAdapter(), this);
        MenuHelper.addMenuItems(new int[]{201, 202}, menu, this);
        return true;
    }

    protected void updateListAdapter(Message msg) {
        // Raw cast: msg.obj is expected to carry a list of Filterable items.
        updateListAdapter((List) msg.obj);
    }

    protected void updateListAdapter(List<? extends Filterable> items) {
        listAdapter.setShowEmptyView(true);
        // Clearing before addAll replaces the contents instead of appending to them.
        listAdapter.clear();
        listAdapter.addAll(items);
    }

    protected abstract FilterableArrayAdapter createAdapter(List<Filterable> items);

    protected abstract void onListItemClick(Filterable item);
}
