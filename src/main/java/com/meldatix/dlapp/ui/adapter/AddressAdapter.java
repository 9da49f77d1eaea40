/*
 * Shows a user's saved addresses in a RecyclerView owned by AddressesActivity, and turns taps on
 * each row into delete, edit and set-default actions. onCreateViewHolder inflates item_addresses
 * and binds its views, and onBindViewHolder fills the texts and attaches new listeners for that
 * row. Delete and set-default call AddressAPi with the row's id, and on success they call back
 * into the activity: initVData reloads the list, and the value passed to setType decides whether
 * set-default reloads the list or closes the activity. Edit hands the entity to AdrAddActivity and
 * waits for a result.
 */
package com.meldatix.dlapp.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.UIAlertView;
import com.meldatix.dlapp.entity.AddressEntity;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.api.AddressAPi;
import com.meldatix.dlapp.ui.activity.me.AddressesActivity;
import com.meldatix.dlapp.ui.activity.me.AdrAddActivity;

import java.util.HashMap;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The field has the concrete activity type because the row actions call its initVData method
     * and its startActivityForResult(Class, Bundle, int) helper.
     */
    private AddressesActivity context;

    private List<AddressEntity> dataSet;
    /**
     * It stays zero until setType is called. Only the set-default success path reads it: a value
     * above zero reloads the list, and zero or below closes AddressesActivity.
     */
    private int type;

    public AddressAdapter(AddressesActivity context, List<AddressEntity> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    public void setType(int type){
        this.type = type;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adr_receiver)
        TextView tvName;

        @BindView(R.id.adr_tel)
        TextView tvTel;

        @BindView(R.id.adr_adr)
        TextView tvAdr;

        @BindView(R.id.adr_default)
        CheckBox vbDefault;

        @BindView(R.id.adr_edit)
        TextView tvEdit;

        @BindView(R.id.adr_del)
        TextView tvDel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_addresses, parent, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AddressEntity addressEntity = dataSet.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Appending an empty string turns the value into text, so a null value shows as the word
        // null.
        viewHolder.tvName.setText(addressEntity.name + "");
        // The four parts are joined with no separator, so province A, city B, county C and detail
        // D show as ABCD.
        viewHolder.tvAdr.setText(addressEntity.provinceName + addressEntity.cityName + addressEntity.countyName + addressEntity.detail);
        viewHolder.tvTel.setText(addressEntity.mobile + "");

        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting needs a confirmation. Only the right button sends the request, and the
                // left button's handler runs no action.
                final UIAlertView alertView = new UIAlertView(context, "删除", "是否删除地址?", "取消", "删除");
                alertView.setClicklistener(new UIAlertView.ClickListenerInterface() {
                    @Override
                    public void doLeft() {

                    }

                    @Override
                    public void doRight() {
                        // The id is read from dataSet again at click time, using the position that
                        // was captured at bind time. On success the activity reloads its data; on
                        // failure nothing here changes.
                        AddressAPi.addressDelete(context, dataSet.get(position).id+"",new HashMap<String, String>(),new Callback<BaseEntity>(){

                            @Override
                            public void onSuccess(BaseEntity baseEntity) {
                                context.initVData();
                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });
                    }
                });

                alertView.show();
            }
        });


        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("key",addressEntity);
                // The whole entity goes under the extra "key", and the result comes back to
                // AddressesActivity with request code 3.
                context.startActivityForResult(AdrAddActivity.class,bundle,3);
            }
        });


        // Every bind attaches a listener for this row, so a recycled holder keeps none from
        // its earlier row.
        viewHolder.vbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressAPi.addressDefault(context,dataSet.get(position).id+"",new HashMap<String, String>(),new Callback<BaseEntity>(){

                    @Override
                    public void onSuccess(BaseEntity baseEntity) {

                        if (type>0){
                            context.initVData();
                        }else {
                            AppManager.getInstance().killActivity(AddressesActivity.class);
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });

        // The checked state is set after the click listener is attached. setChecked does not fire
        // an OnClickListener, so this line sends no request. The label text and colour then follow
        // the checked state.
        viewHolder.vbDefault.setChecked(addressEntity.defaultAddress);
        if (viewHolder.vbDefault.isChecked()) {
            viewHolder.vbDefault.setTextColor(context.getResources().getColor(R.color.rgb_040404));
            viewHolder.vbDefault.setText("    已设为默认");
        } else {
            viewHolder.vbDefault.setText("    设为默认");
            viewHolder.vbDefault.setTextColor(context.getResources().getColor(R.color.rgb_707070));
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
