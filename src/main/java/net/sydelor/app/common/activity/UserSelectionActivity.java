/*
 * Lets the user pick one Login from a filterable list fetched from CommonService and returns it to
 * the caller as a result. onCreate injects dependencies and applies an optional title. onStart
 * triggers the fetch once per activity instance. The callback sorts the users into the adapter,
 * and a tap puts the chosen Login into the result intent and finishes.
 */
package net.sydelor.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.view.AbstractFilterableListActivity;
import net.sydelor.app.util.view.adapter.FilterableArrayAdapter;
import net.sydelor.app.util.view.adapter.ViewHolder;
import net.sydelor.core.model.Login;
import net.sydelor.core.model.adapter.Filterable;

public class UserSelectionActivity extends AbstractFilterableListActivity<UserSelectionActivity.UserListAdapter> {

    public static final String EXTRA_LOGIN = "login";
    public static final String EXTRA_TITLE = "title";
    public static final int REQ_SELECT_USER = 10005;
    /**
     * Sentinel for a missing title: getIntExtra returns it when EXTRA_TITLE is absent.
     */
    private static final int NONE = -1;

    //dependency
    @Inject
    protected CommonService commonService;

    //data
    private boolean isRemoteDataFetched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);

        // The title extra holds a string resource id; when it is absent the default title stays.
        int titleResId = getIntent().getIntExtra(EXTRA_TITLE, NONE);
        if (titleResId != NONE) {
            setTitle(titleResId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set as soon as the request is sent, not on success, so later onStart calls
        // never repeat the request, even after a failure. A recreated activity starts with the
        // flag false and fetches again.
        if (!isRemoteDataFetched) {
            retrieveUserList();
            isRemoteDataFetched = true;
        }
    }

    @Override
    protected FilterableArrayAdapter createAdapter(List<Filterable> showAllList) {
        return new UserListAdapter(showAllList);
    }

    @Override
    protected void onListItemClick(Filterable listItem) {
        Login user = (Login) listItem;
        saveSelectedUser(user);
        // setResult has already run in saveSelectedUser, so the caller receives the chosen user
        // when the activity finishes.
        super.finish();
    }

    public void retrieveUserList() {
        commonService.retrieveUserList(new DefaultMessageHandler(this) {
            @Override
            public void onSuccess(Message msg) {
                // msg.obj is cast unchecked to a list of Login.
                List<Login> userList = (List<Login>) msg.obj;
                updateUserList(userList);
            }
        }, Login.class);
    }

    public void updateUserList(List<Login> userList) {
        // Sorts the given list in place by Login's natural order before the adapter receives it.
        Collections.sort(userList);
        updateListAdapter(userList);
    }

    private void saveSelectedUser(Login login) {
        // The Login is stored under EXTRA_LOGIN, so the caller must read it with the same key;
        // RESULT_OK marks a completed selection.
        Intent intent = new Intent().putExtra(EXTRA_LOGIN, login);
        setResult(RESULT_OK, intent);
    }

    // Adapter
    public class UserListAdapter extends FilterableArrayAdapter<UserListViewHolder> {

        public UserListAdapter(List<Filterable> showAllList) {
            super(UserSelectionActivity.this, showAllList);
        }

        @Override
        public UserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
            return new UserListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(UserListViewHolder holder, int position) {
            // text1 gets the display name with title, and text2 gets the login name.
            Login user = (Login) getItem(position);
            holder.listDisplayNameWithTitleTextView.setText(user.getDisplayNameWithTitleForList());
            holder.loginNameTextView.setText(user.getLoginName());
        }
    }

    /**
     * Static and detached from the activity; it keeps both text views so binding does not look
     * them up again.
     */
    private static class UserListViewHolder extends RecyclerView.ViewHolder {

        protected TextView listDisplayNameWithTitleTextView;
        protected TextView loginNameTextView;

        public UserListViewHolder(View view) {
            super(view);
            listDisplayNameWithTitleTextView = (TextView) ViewHolder.get(view, R.id.text1);
            loginNameTextView = (TextView) ViewHolder.get(view, R.id.text2);
        }
    }

}
