/*
 * Shows the shopping cart as supplier groups inside a list header above a two-column product grid,
 * and keeps selection, quantities and totals in step with the server. Cart lists come from the
 * presenter (handleShoppingCarListData) or from the update, delete and move-to-favorites replies,
 * and initListBeans regroups each one by supplier name into listBeans. Adapter callbacks
 * (CheckInterface, ModifyCountInterface) change selection flags or quantities on those items.
 * getItemTotalAndTotal then recomputes the per-group and overall figures and pushes them to the
 * host through ShoppingCarSubmitInterface, so the host must set that interface before data
 * arrives. goToCalculate saves the cart to the server before it opens order confirmation with the
 * selected items.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.PromotionBean;
import com.meldatix.dlapp.entity.ShoppingCarDataUpdateEntity;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.improve.shop.secondList.SecondListAdapter;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.ui.activity.order.SupplyConfirmActivity;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.quavelor.library.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

public class ShoppingCarFragment extends BaseRecyclerFragment<ShoppingCarContract.IPresenter, ShopGoods>
implements ShoppingCarContract.IView, CheckInterface, ModifyCountInterface {
    /**
     * Cleared after the first fetch and checked by both refreshData and setUserVisibleHint, so
     * those paths request the cart at most once per instance.
     */
    private boolean isFirstRequest = true;
    private ShoppingCarListPresenter mPresenter;
    private NoScrollListView lvShoppingCar;
    private RelativeLayout rlShoppingCartEmpty;
    private View headerView;
    /**
     * The latest flat cart list from the server, replaced by each load or update reply.
     */
    private List<ShoppingCarListNewEntity.DataBean.ListBean> allDataList;
    /**
     * Payload of the last quantity and selection sync, rebuilt from listBeans by
     * getCurrentUpDataList.
     */
    private ArrayList<ShoppingCarDataUpdateEntity> upDateList = new ArrayList<>();
    private ShoppingCarSubmitInterface shoppingCarSubmitInterface;
    private NewShoppingCarAdapter myTotalAdapter;
    /**
     * Maps supplier name to that supplier's items; scratch space for initListBeans, cleared and
     * refilled on each rebuild.
     */
    private Map<String,ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>> mapList = new HashMap<>();
    /**
     * Selected items gathered by goToCalculate and handed to the order screen.
     */
    private ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> listToOrder = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * Before the first load there is no adapter, so only the flag is stored.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (myTotalAdapter!=null){
            myTotalAdapter.setEditState(edit);
            myTotalAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Applies one flag to every group and every item, then recomputes totals. With no groups
     * loaded it returns before it touches the adapter or the host interface.
     */
    public void isAllSelected(boolean isAllSelected) {
        if (listBeans.size()==0){
            return;
        }else{
            for (ShoppingCarListBean shoppingCarListBean:listBeans){
                shoppingCarListBean.setSelectAll(isAllSelected);
                for (ShoppingCarListNewEntity.DataBean.ListBean item:shoppingCarListBean.getListBeans()){
                    item.setSelected(isAllSelected);
                }
            }
            getItemTotalAndTotal();
        }

    }

    /**
     * Takes a snapshot of the current quantities and selection and posts it; the reply replaces
     * the displayed cart.
     */
    public void setUpDateList(){
       upDateList = getCurrentUpDataList();
        upDateListData();
    }

    /**
     * Flattens the groups into one entry per cart item (id, goodsCount, selected), in group order
     * and then item order. The list is empty when no groups are loaded.
     */
    private ArrayList<ShoppingCarDataUpdateEntity> getCurrentUpDataList() {
        ArrayList<ShoppingCarDataUpdateEntity> upDateListCurrent = new ArrayList<>();
        for (ShoppingCarListBean shoppingCarListBean:listBeans){
            for (ShoppingCarListNewEntity.DataBean.ListBean item :shoppingCarListBean.getListBeans()){
                ShoppingCarDataUpdateEntity shoppingCarDataUpdateEntity = new ShoppingCarDataUpdateEntity();
                shoppingCarDataUpdateEntity.setCartId(item.getId());
                shoppingCarDataUpdateEntity.setQuantity(item.getGoodsCount());
                shoppingCarDataUpdateEntity.setSelected(item.isSelected());
                upDateListCurrent.add(shoppingCarDataUpdateEntity);
            }

        }
        return upDateListCurrent;
    }

    public void setShoppingCarSubmitInterface(ShoppingCarSubmitInterface shoppingCarSubmitInterface) {
        this.shoppingCarSubmitInterface = shoppingCarSubmitInterface;
    }

    /**
     * The presenter is created here; refreshData still checks it for null before use.
     */
    public ShoppingCarFragment()
    {
        mPresenter = new ShoppingCarListPresenter(this);
    }

    /**
     * Each instance creates its own presenter in the constructor, so an instance recreated by the
     * system is bound to its own presenter.
     */
    public static ShoppingCarFragment newInstance()
    {
        ShoppingCarFragment fragment = new ShoppingCarFragment();
        return fragment;
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        refreshData();
    }

    /**
     * Only the first call, from initWidget, onRefreshing or the visibility hint, whichever runs
     * first, asks the presenter. The result returns through handleShoppingCarListData.
     */
    public void refreshData() {
        if (mPresenter != null && isFirstRequest) {
            mPresenter.getShoppingCarListData();
            isFirstRequest = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("===",isVisibleToUser+"===");
        // refreshData already clears the flag; this assignment keeps it false either way.
        if (isVisibleToUser&&isFirstRequest){
            refreshData();
            isFirstRequest = false;
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The header holds the cart's own list and its empty layout; the recycler's own items come
        // from SecondListAdapter.
        headerView = mInflater.inflate(R.layout.fragment_shopping_car_head, null);
        mAdapter.setHeaderView(headerView);
        lvShoppingCar = (NoScrollListView)  headerView.findViewById(R.id.lv_shopping_car);
        rlShoppingCartEmpty = (RelativeLayout) headerView.findViewById(R.id.rl_shopping_cart_empty);
        mRefreshLayout.setEnabled(false);
        // Two vertical staggered columns; the spacing decoration is given the same span count of
        // 2.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, mContext.getResources()
                .getDimensionPixelSize(R.dimen.dp_3), true));
        // Sends the first cart request only once the header views exist, so the reply can find
        // lvShoppingCar and rlShoppingCartEmpty.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected BaseRecyclerAdapter<ShopGoods> getAdapter() {
        return new SecondListAdapter(mContext);
    }

    @Override
    protected void onItemClick(ShopGoods shopGoods, int position) {

    }

    /**
     * Presenter callback with a fresh cart. An empty list shows the empty layout, hides the list
     * and builds no adapter; otherwise the items are grouped and shown.
     */
    @Override
    public void handleShoppingCarListData(ShoppingCarListNewEntity data) {
        if (this.allDataList != null)
        {
            this.allDataList = null;
        }
        this.allDataList = data.getData().getList();
        listBeans.clear();
        if (this.allDataList.size()==0){
            rlShoppingCartEmpty.setVisibility(View.VISIBLE);
            lvShoppingCar.setVisibility(View.GONE);
        }else{
            setDataToList(allDataList);
        }
    }

    /**
     * Builds a new adapter on every load and binds it to this fragment for group and item
     * callbacks. initListBeans must rebuild listBeans before the adapter is created.
     */
    private void setDataToList(List<ShoppingCarListNewEntity.DataBean.ListBean> data) {
      initListBeans(data);
        myTotalAdapter = new NewShoppingCarAdapter(listBeans, getContext());
        myTotalAdapter.setCheckInterface(this);// 设置店家回调
        myTotalAdapter.setModifyCountInterface(this);// 设置商品回调
        lvShoppingCar.setAdapter(myTotalAdapter);
        getItemTotalAndTotal();// 初始化个数、显示总价钱
    }

    /**
     * One instance is reused by every getItemListPrice call, so callers must read its values
     * before the next call overwrites them.
     */
    MoneyBean moneyBean;
    /**
     * Returns 0 for both figures when the item is unselected. For a selected item, promotion type
     * 1 leaves itemPrice at 0 and sets itemDetion to shopPrice × integer priceExpression +
     * deduction. Type 2 multiplies shopPrice by priceExpression/100 (DoubleUtils.div at scale 2)
     * and uses deduction as itemDetion. No promotion gives shopPrice and 0, and any other type
     * gives 0 and 0.
     */
    public MoneyBean getItemListPrice(ShoppingCarListNewEntity.DataBean.ListBean listBean) {
        double itemPrice = 0;
        double itemDetion = 0;
        if (moneyBean==null){
            moneyBean = new MoneyBean();
        }
        if (listBean.isSelected()){
            PromotionBean promotionBean = listBean.getPromotion();
            if (promotionBean!=null){
                if (promotionBean.getType()==1){
                    // Integer.parseInt throws NumberFormatException if the expression is not a
                    // whole number.
                    double price  = DoubleUtils.mul(listBean.getShopPrice(), Integer.parseInt(promotionBean.getPriceExpression()));
                    itemDetion = price + listBean.getDeduction();
                }else if (promotionBean.getType()==2){
                    double discount = DoubleUtils.div(Double.parseDouble(promotionBean.getPriceExpression()),100,2);
                    itemPrice = DoubleUtils.mul(listBean.getShopPrice(), discount);
                    itemDetion = listBean.getDeduction();
                }
            }else{
                itemPrice = listBean.getShopPrice();
                itemDetion = 0;
            }
            // Both figures scale by quantity: type 2, shopPrice 50, expression "80", deduction 5
            // and count 2 give itemPrice 40×2=80 and itemDetion 5×2=10.
            itemPrice = itemPrice*listBean.getGoodsCount();
            itemDetion = itemDetion*listBean.getGoodsCount();
        }else{
            itemPrice = 0;
            itemDetion = 0;
        }
       Log.d("===return",itemDetion+"==itemDetion"+itemPrice+"==itemPrice");
        moneyBean.setItemDetion(itemDetion);
        moneyBean.setItemPrice(itemPrice);
        return moneyBean;
    }

    /**
     * Group checkbox: sets the group flag and every item in the group to the same value, then
     * recomputes totals.
     */
    @Override
    public void CheckGroup(int onePosition, boolean isChecked) {
        Log.d("===", onePosition+"onePosition");
        listBeans.get(onePosition).setSelectAll(isChecked);
        for (ShoppingCarListNewEntity.DataBean.ListBean shoppingCarListBean:listBeans.get(onePosition).getListBeans()){
            shoppingCarListBean.setSelected(isChecked);
        }
       getItemTotalAndTotal();
    }

    @Override
    public void checkItemGroup(int onePosition, int twoPosition, boolean isChecked) {
        listBeans.get(onePosition).getListBeans().get(twoPosition).setSelected(isChecked); // 商品选中
        // Recounts the whole group so that the group flag is true only when every item is
        // selected; for example, 2 of 3 selected clears it.
        int count = 0;
        for (ShoppingCarListNewEntity.DataBean.ListBean shoppingCarListBean:listBeans.get(onePosition).getListBeans()){
            if (shoppingCarListBean.isSelected()){
                count++;
            }
        }
        if (count==listBeans.get(onePosition).getListBeans().size()){
            listBeans.get(onePosition).setSelectAll(true);
        }else{
            listBeans.get(onePosition).setSelectAll(false);
        }
        Log.d("===count",count+"count"+listBeans.get(onePosition).getListBeans().size()+"listBeans.get(onePosition).getListBeans().size()");
        getItemTotalAndTotal();
    }

    /**
     * Walks every group and adds each item's price and Detion figures to the group, which stores
     * them, and to the cart totals. count adds the goodsCount of selected items. isAllSelect turns
     * false on any unselected item and stays true for an empty cart. myTotalAdapter and
     * shoppingCarSubmitInterface must be non-null.
     */
    private void getItemTotalAndTotal() {
        double totalPrice = 0;
        double totalDetion = 0;
        int count = 0;
        boolean isAllSelect = true;
        for (ShoppingCarListBean listBean : listBeans) {
            double itemPrice = 0;
            double itemDetion = 0;
            for (ShoppingCarListNewEntity.DataBean.ListBean itemBean:listBean.getListBeans()){
                // getItemListPrice is called twice, and each value is read before the shared
                // moneyBean is overwritten.
                itemPrice = itemPrice+getItemListPrice(itemBean).getItemPrice();
                itemDetion = itemDetion+getItemListPrice(itemBean).getItemDetion();
                if (itemBean.isSelected()){
                    count+=itemBean.getGoodsCount();
                }else{
                    isAllSelect = false;
                }
            }
            listBean.setItemDetion( itemDetion);
            listBean.setItemTotalPrice(itemPrice);
            totalPrice = totalPrice+itemPrice;
            totalDetion = totalDetion+itemDetion;
        }
        myTotalAdapter.notifyDataSetChanged();
        // For example, totals of 12.5 and 3 give "¥12.50+¥3.00抵".
        String itemTotalMoney = String.format("¥%.2f",totalPrice)+"+"+String.format("¥%.2f",totalDetion)+"抵";
        shoppingCarSubmitInterface.setTotalMoney(itemTotalMoney);
        shoppingCarSubmitInterface.setTotalCount(count);
        shoppingCarSubmitInterface.setIsAllSelected(isAllSelect);
    }

    /**
     * count is the new absolute quantity from the adapter; the item changes in place and the
     * totals follow.
     */
    @Override
    public void doIncrease(int onePosition, int twoPosition, int count, boolean isChecked) {
        listBeans.get(onePosition).getListBeans().get(twoPosition).setGoodsCount(count);
        getItemTotalAndTotal();

    }

    @Override
    public void doDecrease(int onePosition, int twoPosition, int count, boolean isChecked) {
        listBeans.get(onePosition).getListBeans().get(twoPosition).setGoodsCount(count);
        getItemTotalAndTotal();
    }

    /**
     * Supplier groups shown by myTotalAdapter. initListBeans rebuilds them, and the selection and
     * quantity callbacks change them in place before notifyDataSetChanged.
     */
    private List<ShoppingCarListBean> listBeans = new ArrayList<>();


    /**
     * Asks for confirmation first, and sends the single id to deleteItem only on confirm.
     */
    @Override
    public void doDelete(String id) {
        SureDeleteDialog deleteDialog = new SureDeleteDialog(getContext(),"确定要删除这件商品吗？");
        deleteDialog.setSureDeleteInterface(new SureDeleteInterface() {
            @Override
            public void sureDelete() {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(id);
                deleteItem(arrayList);
            }
        });
        deleteDialog.show();

    }

    /**
     * Collects the ids of selected items across all groups as strings. With nothing selected, no
     * dialog appears and nothing is sent.
     */
    public void deleteAllSelected() {
        final ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0 ;i<listBeans.size();i++) {
                for (ShoppingCarListNewEntity.DataBean.ListBean itemBean : listBeans.get(i).getListBeans()) {
                    if (itemBean.isSelected()) {
                        arrayList.add(itemBean.getId()+"");
                    }
                }
        }
       if (arrayList.size()==0){
           return;
       }else{
           SureDeleteDialog deleteDialog = new SureDeleteDialog(getContext(),"确定要删除商品吗？");
           deleteDialog.setSureDeleteInterface(new SureDeleteInterface() {
               @Override
               public void sureDelete() {
                   deleteItem(arrayList);
               }
           });
           deleteDialog.show();
       }
    }

    /**
     * Same selection and confirmation flow as deleteAllSelected, but confirmed ids go to
     * moveToFavoritesItem.
     */
    public void moveToFavorites() {
        final ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0 ;i<listBeans.size();i++) {
            for (ShoppingCarListNewEntity.DataBean.ListBean itemBean : listBeans.get(i).getListBeans()) {
                if (itemBean.isSelected()) {
                    arrayList.add(itemBean.getId()+"");
                }
            }
        }
        if (arrayList.size()==0){
            return;
        }else{
            SureDeleteDialog deleteDialog = new SureDeleteDialog(getContext(),"确定要移动商品到收藏吗？");
            deleteDialog.setSureDeleteInterface(new SureDeleteInterface() {
                @Override
                public void sureDelete() {
                    moveToFavoritesItem(arrayList);
                }
            });
            deleteDialog.show();
        }
    }

    /**
     * The server replies with the remaining cart, which replaces the groups. On code 0 the totals
     * are recomputed and the host's initEdit runs. Non-zero codes and failures leave the display
     * unchanged without a message.
     */
    private void moveToFavoritesItem(final ArrayList<String> arrayList) {
        getApiService().moveToFavoritesShoppingCarList(arrayList).enqueue(new Callback<ShoppingCarListNewEntity>() {
            @Override
            public void onResponse(Response<ShoppingCarListNewEntity> response) {
                if (response.body() != null && response.body().getCode()==0){
                    initListBeans(response.body().getData().getList());
                    getItemTotalAndTotal();
                    shoppingCarSubmitInterface.initEdit();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Handles the reply the same way as moveToFavoritesItem, but sends the ids to the delete
     * endpoint.
     */
    private void deleteItem(final ArrayList<String> arrayList) {
        getApiService().deleteDataShoppingCarList(arrayList).enqueue(new Callback<ShoppingCarListNewEntity>() {
            @Override
            public void onResponse(Response<ShoppingCarListNewEntity> response) {
                if(response.body() != null && response.body().getCode()==0){
                    initListBeans(response.body().getData().getList());
                    getItemTotalAndTotal();
                    shoppingCarSubmitInterface.initEdit();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Rebuilds listBeans from a flat server list. Items are first bucketed by supplier name, and
     * null names share one bucket. Then each bucket becomes one group with its name, items,
     * all-selected flag and summed totals. Group order follows HashMap iteration, not the server's
     * order.
     */
    private void initListBeans(List<ShoppingCarListNewEntity.DataBean.ListBean> data) {
        if (mapList==null||mapList.size()==0){

        }else{
            mapList.clear();
        }
        if (listBeans == null || listBeans.size() == 0) {
        } else{
            listBeans.clear();
        }

        for (ShoppingCarListNewEntity.DataBean.ListBean listBean:data){
            ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> temp = mapList.get(listBean.getSupplierName());
            if(null == temp){
                temp = new ArrayList<>();
            }
            temp.add(listBean);
            mapList.put(listBean.getSupplierName(), temp);
        }
        int count = 0;
        for (Map.Entry<String, ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>> entry : mapList.entrySet()) {
            String key = entry.getKey();
            ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> value = entry.getValue();
            ShoppingCarListBean shoppingCarListBean = new ShoppingCarListBean();
            shoppingCarListBean.setName(key);
            shoppingCarListBean.setListBeans(value);
            double itemPrice = 0;
            double itemDetion = 0;
            int countItem = 0;
            for (ShoppingCarListNewEntity.DataBean.ListBean item:value){
                itemPrice = itemPrice+getItemListPrice(item).getItemPrice();
                itemDetion= itemDetion+getItemListPrice(item).getItemDetion();
                if (item.isSelected()){
                    countItem++;
                }
            }
            count+=countItem;
            // A group is all-selected only if every item is; for example, 3 of 3 selected sets the
            // flag.
            if (countItem==value.size()){
                shoppingCarListBean.setSelectAll(true);
            }else{
                shoppingCarListBean.setSelectAll(false);
            }
            Log.d("=====get",itemDetion+"===itemDetion"+itemPrice+"===itemPrice");
            shoppingCarListBean.setItemDetion(itemDetion);
            shoppingCarListBean.setItemTotalPrice(itemPrice);
            listBeans.add(shoppingCarListBean);
        }

        // An empty result shows the empty layout and hides the list.
        if (listBeans.size()==0){
            rlShoppingCartEmpty.setVisibility(View.VISIBLE);
            lvShoppingCar.setVisibility(View.GONE);
        }
    }


    /**
     * Posts upDateList unless it is empty. On code 0 the returned list replaces allDataList and is
     * shown the same way as in handleShoppingCarListData. A network failure shows a retry toast.
     */
    private void upDateListData() {
        Log.d("====",new Gson().toJson(upDateList));
        if (upDateList.size() == 0){

        }else{
            getApiService().upDataShoppingCarList(upDateList).enqueue(new Callback<ShoppingCarListNewEntity>() {
                @Override
                public void onResponse(Response<ShoppingCarListNewEntity> response) {
                    if (response.body() != null && response.body().getCode() == 0) {
                        if (allDataList != null) {
                            allDataList.clear();
                        } else {
                            allDataList = new ArrayList<>();
                        }
                        if (response!=null){
                            allDataList = response.body().getData().getList();
                            listBeans.clear();
                            if (allDataList.size()==0){
                                rlShoppingCartEmpty.setVisibility(View.VISIBLE);
                                lvShoppingCar.setVisibility(View.GONE);
                            }else{
                                setDataToList(allDataList);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showToast("网络异常，请稍后重试");
                }
            });
        }
    }

    /**
     * Saves the current quantities and selection first, and opens the order screen only after a
     * successful reply. The items passed on are the selected ones from the local listBeans, not
     * from the reply. With nothing selected a toast asks the user to choose goods, and an empty
     * cart sends no request.
     */
    public void goToCalculate(){
        upDateList = getCurrentUpDataList();
        if (upDateList.size() == 0){

        }else{
            getApiService().upDataShoppingCarList(upDateList).enqueue(new Callback<ShoppingCarListNewEntity>() {
                @Override
                public void onResponse(Response<ShoppingCarListNewEntity> response) {
                    if (response.isSuccess() && response.body() != null && response.body().getCode() == 0){
                        if (listToOrder==null||listToOrder.size()==0){

                        }else{
                            listToOrder.clear();
                        }
                        for (ShoppingCarListBean shoppingCarListBean:listBeans){
                            for (ShoppingCarListNewEntity.DataBean.ListBean item :shoppingCarListBean.getListBeans()){
                                if (item.isSelected()){
                                    listToOrder.add(item);
                                }
                            }
                        }
                        if (listToOrder.size()==0){
                            showToast("请选择商品");
                        }else{
                            Intent intent = new Intent(getContext(), SupplyConfirmActivity.class);
                            // The ArrayList goes in as a Serializable extra under "list", so each
                            // ListBean must be serializable.
                            intent.putExtra("list", listToOrder);
                            startActivity(intent);
                        }


                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showToast("网络异常，请稍后重试");
                }
            });
        }

    }
}
