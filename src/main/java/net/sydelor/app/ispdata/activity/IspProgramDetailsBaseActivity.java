package net.sydelor.app.ispdata.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.activity.common.AbstractIspDataActivity;
import net.sydelor.app.ispdata.adapter.IspProgramAdapter;
import net.sydelor.app.ispdata.service.ImageHolder;

/**
 * Base of the screens that show an ISP program as the row list of IspProgramAdapter (program
 * details, program acknowledgement). The subclass injects itself and loads its data; the rows are
 * built from the launching intent's extras and the loaded program.
 */
public abstract class IspProgramDetailsBaseActivity extends AbstractIspDataActivity {

    public static final String EXTRA_ISP_PROGRAM_ID = "isp_program_id";

    @Inject
    CommonService commonService;

    @Inject
    VideoLibraryModule videoLibraryModule;

    @Inject
    ImageHolder imageHolder;

    protected int ispProgramId;

    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        setContentView(recyclerView);

        injectMembers();

        ispProgramId = getIntent().getIntExtra(EXTRA_ISP_PROGRAM_ID, -1);
        retrieveProgram();
    }

    /**
     * Injects the concrete screen through its own overload of IspDataSubcomponent.inject.
     */
    protected abstract void injectMembers();

    /**
     * Fetches the program for ispProgramId and calls showAdapter with the adapter built from it.
     */
    protected abstract void retrieveProgram();

    protected Bundle getExtrasOrEmpty() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    protected void showAdapter(IspProgramAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
