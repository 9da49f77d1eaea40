/*
 * Shows the user's saved bank cards from the server and lets the user remove or add one. onResume
 * calls setBankListData, so the list is fetched each time the screen comes to the foreground,
 * including after AddBankActivity closes. A successful load copies the cards into listBeanList and
 * rebuilds the adapter. The delete callback reads the card id from that same list by position and
 * passes it to deleteBank, which fetches the list again when the server returns code 0. After a
 * load, either the empty-state text tvBank or the recycler view is shown, never both.
 */
package com.meldatix.dlapp.ui.activity.bank;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.BankListAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BankListEntity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.interactor.OnItemClickListene;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.DeleteRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class BankListActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.id_item_remove_recyclerview)
    DeleteRecyclerView idItemRemoveRecyclerview;
    @BindView(R.id.add_bank)
    ImageView addBank;
    @BindView(R.id.banklist_ll)
    LinearLayout banklistLl;

    private ApiService restclient;
    /**
     * Backing list shared by the adapter and the delete callback; it is cleared and refilled on
     * each non-empty load.
     */
    private List<BankListEntity.DataBean.ListBean> listBeanList = new ArrayList<>();
    private BankListAdapter bankListAdapter;
    /**
     * Keeps the last parsed list response.
     */
    private BankListEntity bankListEntity;

    @Override
    public int getLayoutId() {

        return R.layout.activity_banklist;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("银行卡列表");
    }

    /**
     * Nothing is loaded here; loading happens in onResume, which also runs when the screen is
     * first shown.
     */
    @Override
    public void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        setBankListData();
    }

    private void setBankListData() {
        restclient = RestClients.getClient();
        Call<BankListEntity> call = restclient.getBankList();
        call.enqueue(new Callback<BankListEntity>() {
            @Override
            public void onResponse(Response<BankListEntity> response) {
                if (response.isSuccess()) {
                    bankListEntity = response.body();
                    // Code 0 means success. Any other code shows a toast built by ApiResultEnum
                    // and leaves the current rows as they are.
                    if (bankListEntity.code == 0) {

                        // With, for example, 2 cards, tvBank is hidden and listBeanList holds
                        // those 2 entries. A new adapter and layout manager are set on every load
                        // instead of updating the old adapter.
                        if (bankListEntity.data.list.size() > 0) {

                            tvBank.setVisibility(View.GONE);
                            listBeanList.clear();
                            listBeanList.addAll(bankListEntity.data.list);
                            idItemRemoveRecyclerview.setVisibility(View.VISIBLE);
                            bankListAdapter = new BankListAdapter(context, listBeanList);
                            idItemRemoveRecyclerview.setLayoutManager(new LinearLayoutManager(context));
                            idItemRemoveRecyclerview.setAdapter(bankListAdapter);
                            idItemRemoveRecyclerview.setOnItemClickListener(new OnItemClickListene() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }

                                @Override
                                public void onDeleteClick(int position) {

                                    // The id is read by position from listBeanList, which is only
                                    // refilled on a successful load, so positions match the rows shown.
                                    deleteBank(listBeanList.get(position).id);
                                }
                            });
                        } else {
                            // An empty list shows the empty-state text and hides the recycler.
                            tvBank.setVisibility(View.VISIBLE);
                            idItemRemoveRecyclerview.setVisibility(View.GONE);
                        }

                    } else {

                        showToast(ApiResultEnum.valueOfCodeMessage(bankListEntity.code, bankListEntity.message));
                    }
                }
            }

            // A network failure leaves the screen unchanged and shows no message.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @OnClick({R.id.add_bank, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_bank:
                startActivity(AddBankActivity.class);
                break;
            case R.id.back:
                // Back closes this screen through AppManager rather than through finish, unlike
                // the back button in AddBankActivity.
                AppManager.getInstance().killActivity(BankListActivity.class);
                break;
        }
    }


    /**
     * 删除银行卡
     */
    private void deleteBank(int id) {

        restclient = RestClients.getClient();
        Call<BaseResponse<String>> call = restclient.deleteBank(id);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if (response.isSuccess()) {
                    BaseResponse<String> resutl = response.body();
                    if (resutl.getCode() == 0) {
                        // After a successful delete the whole list is fetched again from the
                        // server rather than removing the row locally.
                        showdialog("删除成功");
                        setBankListData();
                    } else {
                        showdialog(ApiResultEnum.valueOfCodeMessage(resutl.getCode(), resutl.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showdialog("删除失败");
            }
        });
    }
}
