/*
 * Shows clients in a filterable RecyclerView list. The base activity calls createAdapter with its
 * items, ClientListAdapter inflates one ClientListItemBinding per row, and ClientsViewHolder fills
 * in the name, an optional ID number and an avatar. Each avatar starts as a default drawable and
 * is replaced later through ClientImageStore, with the image view's tag guarding against rows that
 * have been reused. Subclasses get commonService injected so they can load clients.
 */
package net.sydelor.app.common.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.view.AbstractFilterableListActivity;
import net.sydelor.app.databinding.ClientListItemBinding;
import net.sydelor.app.util.view.adapter.FilterableArrayAdapter;
import net.sydelor.core.model.adapter.Filterable;

/**
 * Abstract class for activities that display list of clients.
 */
public abstract class AbstractClientListActivity
        extends AbstractFilterableListActivity<AbstractClientListActivity.ClientListAdapter> {

    @Inject
    protected CommonService commonService;

    @Override
    protected FilterableArrayAdapter createAdapter(List<Filterable> items) {
        return new ClientListAdapter(items);
    }

    private static class ClientsViewHolder extends RecyclerView.ViewHolder {

        private final TextView clientNameText;
        private final TextView clientIdNumberText;
        private final CircleImageView clientCircularImage;

        public ClientsViewHolder(final ClientListItemBinding binding) {
            super(binding.getRoot());
            clientNameText = binding.text1;
            clientIdNumberText = binding.text2;
            clientCircularImage = binding.icon;
        }

        public void bind(Client client) {
            clientNameText.setText(client.getFormattedNameForList());

            // An empty or null ID number hides the second line, leaving only the name. The other
            // branch must set VISIBLE again because holders are reused across rows.
            boolean clientHasNoIdNumber = TextUtils.isEmpty(client.getIdNumber());

            if (clientHasNoIdNumber) {
                clientIdNumberText.setVisibility(View.GONE);
            } else {
                clientIdNumberText.setText(client.getIdNumber());
                clientIdNumberText.setVisibility(View.VISIBLE);
            }

            // The default image and this client's ID tag are set before the request, so a reused
            // row never keeps the previous client's photo while the new one loads.
            clientCircularImage.setImageResource(R.drawable.default_client_image);
            clientCircularImage.setTag(client.getId());

            ClientImageStore.retrieveImage(MainApplication.getContext(), client.getId(),
                    (clientId, imageDrawable) -> {
                        // The callback can arrive after the holder has been bound to another
                        // client. The image is applied only if the tag still equals the requested
                        // ID: a row moved from client 7 to client 9 ignores client 7's late image.
                        if (clientCircularImage.getTag() != null && clientCircularImage.getTag().equals(clientId)) {
                            clientCircularImage.setImageDrawable(imageDrawable);
                        }
                    });
        }
    }

    public class ClientListAdapter extends FilterableArrayAdapter<ClientsViewHolder> {

        ClientListAdapter(List<Filterable> list) {
            super(AbstractClientListActivity.this, list);
        }

        @Override
        public ClientsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ClientListItemBinding binding = ClientListItemBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new ClientsViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ClientsViewHolder holder, int position) {
            // Items are held as Filterable, so each one must be a Client or this cast throws
            // ClassCastException.
            Client client = (Client) getItem(position);
            holder.bind(client);
        }
    }
}
