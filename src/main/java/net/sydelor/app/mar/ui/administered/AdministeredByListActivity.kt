/*
 * Screen for picking a user who holds the MAR role, titled for either administered-by or
 * followed-up-by depending on the mar_is_followup_by intent extra. onCreate injects through a new
 * MAR subcomponent, builds the view model, then observes its user list. retrieveUserList asks the
 * view model to load, and the observer feeds each result into the base list.
 */
package net.sydelor.app.mar.ui.administered

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.activity.UserSelectionActivity
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.core.model.Login
import net.sydelor.core.network.helper.error.ErrorDetails

class AdministeredByListActivity : UserSelectionActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AdministeredByListViewModel

    private var isFollowedUpBy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the next line, since reading the lateinit viewModelFactory before
        // injection throws.
        appComponent.marSubcomponentFactory.create().inject(this)
        viewModel = ViewModelProvider(this,
                viewModelFactory).get(AdministeredByListViewModel::class.java)

        // A missing extra reads as false, giving the administered-by title.
        isFollowedUpBy = intent.getBooleanExtra("mar_is_followup_by", false)

        if (isFollowedUpBy) {
            supportActionBar?.setTitle(R.string.select_followed_up_by)
        } else {
            supportActionBar?.setTitle(R.string.select_administered_by)
        }

        observeUserListData()
    }

    override fun retrieveUserList() {
        viewModel.requestUsersHavingMarRole()
    }

    private fun observeUserListData() {
        viewModel.userListDataState.observe(this, object : DefaultObserver<List<Login>>(
            loadingHandler = viewModel, errorHandler = this) {
            override fun onSuccess(data: List<Login>) {
                updateUserList(data)
            }

            // The base failure handling runs first, then the list is emptied so earlier users are
            // not left showing.
            override fun onFailure(errorDetails: ErrorDetails) {
                super.onFailure(errorDetails)
                updateListAdapter(listOf())
            }
        })
    }
}
