/*
 * Lets a user apply for a live room, or edit an existing one, by entering a room name and
 * introduction, uploading a cover image and up to nine photos, and posting them to the server.
 * Each image picked in the picture selector is uploaded separately through FileUploadManager, and
 * the returned URL goes into imgurl for the cover or keylist for the photos. keylist is shared by
 * the activity and the inner GridAdapter, which draws one tile per URL plus an add tile, and whose
 * delete and add taps change that list. initData picks the apply or update endpoint and, in edit
 * mode, preloads the fields before any submit. Submitting checks the inputs in order and then
 * sends them all in one request.
 */
package com.meldatix.dlapp.ui.activity.liveplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.LiveAnchorsDialog;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.LiveAnchorsEntity;
import com.meldatix.dlapp.entity.LiveAnchorsInfoEntity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.google.gson.Gson;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.widget.NoScrollGridView;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 申请主播
 */
public class LiveAnchorsActivity extends BaseActivity implements Util.IsendBitmap {
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.img_live)
    ImageView imgLive;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.live_anchors_gv)
    NoScrollGridView liveAnchorsGv;
    @BindView(R.id.introduce_et)
    EditText introduceEt;
    @BindView(R.id.live_name_et)
    EditText liveNameEt;
    /**
     * URL of the uploaded cover; it stays null until a cover upload succeeds or edit mode preloads
     * one, and submit is refused while it is null.
     */
    private String imgurl;
    private GridAdapter adapter;
    /**
     * Uploaded photo URLs, in grid order; the adapter reads and edits this same list, so any
     * change here must be followed by notifyDataSetChanged.
     */
    private List<String> keylist = new ArrayList<>();
    private ApiService restclient;
    private UserEntity userEntity;
    private String sendUrl;//1申请的提交地址2编辑的提交地址
    private LiveAnchorsInfoEntity liveAnchorsInfoEntity;
    private int type = 0;
    /**
     * Read from the "liveStatus" extra, defaulting to 0; only the value 2 switches the screen into
     * edit mode.
     */
    private int liveStatus=-1;
    private boolean updateImage=false;//更新图片不更新

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_anchors;
    }

    @Override
    public void initView() {
        StatusBarUtils.getStatusBarLightMode(getWindow());
        commonHeadTitle.setText("直 播 申 请");
    }

    @Override
    public void initData() {
        adapter = new GridAdapter(context);
        liveAnchorsGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        liveAnchorsGv.setAdapter(adapter);
        // The apply endpoint is the default, replaced below only when an existing room is being
        // edited.
        sendUrl = "api/v1/live/room/apply";
        liveStatus=getIntent().getIntExtra("liveStatus",0);
        liveAnchorsInfoEntity= (LiveAnchorsInfoEntity) getIntent().getSerializableExtra("live");
        // Edit mode needs both liveStatus 2 and a "live" extra; with status 2 but no extra the
        // screen stays in apply mode with empty fields.
        if (liveStatus==2){
            if (liveAnchorsInfoEntity!=null){
                type=1;
                sendUrl = "api/v1/live/room/update";
                liveNameEt.setText(liveAnchorsInfoEntity.data.liveName);
                introduceEt.setText(liveAnchorsInfoEntity.data.intro);
                Util.ImageLocalLoad(context, imgLive,liveAnchorsInfoEntity.data.liveCover);
                imgurl=liveAnchorsInfoEntity.data.liveCover;
                // Existing photo URLs are appended to keylist so they show in the grid and are
                // sent again on submit unless deleted.
                if (liveAnchorsInfoEntity.data.imageUrls.size()>0){
                    for (int i = 0; i <liveAnchorsInfoEntity.data.imageUrls.size(); i++) {
                        keylist.add(liveAnchorsInfoEntity.data.imageUrls.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void sendBitmap(Bitmap resource) {
    }


    @Override
    protected void onResume() {
        // The cached "userinfor" JSON is parsed again on every resume, so the real-name dialog
        // reappears each time the screen returns to the front while realName.name is still null.
        userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
        if (userEntity != null && userEntity.data.realName.name == null) {
            LiveAnchorsDialog dialog = new LiveAnchorsDialog(context);
            dialog.show();
        }
        super.onResume();
    }

    @OnClick({R.id.back, R.id.tv_live, R.id.img_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                AppManager.getInstance().killActivity(LiveAnchorsActivity.class);
                break;
            case R.id.tv_live:
                // Checks run in this order: room name, introduction, cover, then at least one
                // photo; the first one that fails shows its toast and stops the submit.
                if (liveNameEt.getText().toString().isEmpty()){
                    showToast("请输入房间名称");
                    break;
                }
                if (introduceEt.getText().toString().isEmpty()){
                    showToast("请输入自己的简介");
                    break;
                }
                if (imgurl==null){
                    showToast("请上传直播封面");
                    break;
                }
                if (keylist.size()<=0){
                    showToast("请上传照片");
                    break;
                }

                sendLiveAnchors();
                break;
            case R.id.img_live:
                DeviceUtils.getScreenWidth(context);
                // The cover picker allows a single image with camera option and a 16:10 crop; the
                // chosen path is uploaded with isCover true, so it replaces imgurl.
                PictureSelectorActivity.show(context, new SelectOptions.Builder()
                        .setSelectCount(1)
                        .setHasCam(true)
                        .withAspectRatio(16, 10)
                        .setCallback(images -> handleUpdate(images[0], true))
                        .build());
                break;
        }
    }

    //申请直播间
    private void sendLiveAnchors() {
        // The request carries the current text fields, the cover URL, the photo URL list and the
        // updateImage flag, all read at the moment of submit.
        LiveAnchorsEntity liveAnchorsEntity=new LiveAnchorsEntity();
        liveAnchorsEntity.liveCover=imgurl;
        liveAnchorsEntity.intro= introduceEt.getText().toString();
        liveAnchorsEntity.liveName= liveNameEt.getText().toString();
        liveAnchorsEntity.imageUrls= keylist;
        liveAnchorsEntity.updateImage= updateImage;

        restclient = RestClients.getClient();
        // sendUrl decides whether this call creates a room (apply) or changes an existing one
        // (update).
        Call<BaseResponse<String>> call = restclient.liveAnchors(sendUrl,liveAnchorsEntity);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if(response.isSuccess()){
                    BaseResponse<String> baseResponse = response.body();
                    // Code 0 means success and closes the screen, and other codes are turned into
                    // a message. A non-success HTTP status goes to isLogin, and a network failure
                    // shows a toast.
                    if(baseResponse.getCode()==0){
                        showToast("提交成功");
                        AppManager.getInstance().killActivity(LiveAnchorsActivity.class);
                    }else {
                        showToast(ApiResultEnum.valueOfCodeMessage(baseResponse.getCode(), baseResponse.getMessage()));
                    }
                }else {
                    isLogin(response.code());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                showToast("提交失败，请检查网络");
            }
        });
    }

    /**
     * Uploads one local file; on success the returned URL becomes the cover when isCover is true,
     * otherwise it is appended to keylist. A failed upload changes nothing, so the image simply
     * does not appear.
     */
    private void handleUpdate( String filePath, boolean isCover) {
        FileUploadManager.getInstance().upload(filePath, new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response, String imageUrl) {
                showToast("上传成功");
                // For the cover, the new URL overwrites any earlier or preloaded cover and is
                // shown with rounded corners.
                if (isCover){
                    LiveAnchorsActivity.this.imgurl=imageUrl;
                    ImageLoaderUtils.displayRadius(Glide.with(context), imgLive, imageUrl);
                } else {
                    keylist.add(imageUrl);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Grid over keylist with a trailing add tile; it has no list of its own and reads the outer
     * activity's keylist directly.
     */
    public class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1;
        private LayoutInflater inflater;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {

        }

        @Override
        public int getCount() {

            // Fewer than nine photos gives one extra slot for the add tile, e.g. 3 photos give 4
            // cells; with exactly nine photos the count stays 9 and the add tile disappears.
            return keylist.size() != 9 ? keylist.size() + 1 : 9;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled cells reuse their ViewHolder, so every visibility and listener below is set
            // again on each call to clear state left by a previous position.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_live_bitmap_more,
                        parent, false);
                holder = new ViewHolder();

                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.img_del = (ImageView) convertView
                        .findViewById(R.id.img_del);
                holder.img_add = (ImageView) convertView
                        .findViewById(R.id.img_add);
                holder.add_img_fl = (FrameLayout) convertView
                        .findViewById(R.id.add_img_fl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The delete listener captures this position and removes that index from keylist,
            // marks the images as changed and redraws the grid.
            holder.img_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    updateImage=true;
                    keylist.remove(position);
                    adapter.notifyDataSetChanged();

                }
            });
            // The cell at index keylist.size() is the add tile: only the add icon is shown, and
            // the photo frame, image and delete icon are hidden.
            if (position == keylist.size()) {

                holder.add_img_fl.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.img_del.setVisibility(View.GONE);
                if (position == 9) {
                    holder.img_add.setVisibility(View.GONE);
                } else {
                    holder.img_add.setVisibility(View.VISIBLE);
                }
            } else {

                holder.add_img_fl.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
                holder.img_add.setVisibility(View.GONE);
                holder.img_del.setVisibility(View.VISIBLE);
                // A photo cell shows its frame, image and delete icon and loads the URL stored at
                // this index.
                Util.ImageshopingLoad(context, holder.image, keylist.get(position));
            }
            holder.img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // updateImage is sent as true once the add tile has been tapped or a photo
                    // deleted on this screen.
                    updateImage=true;
                    // Selection is limited to the slots left out of nine, e.g. 3 photos allow 6
                    // more; the result is clamped to no less than 0.
                    int size = 9 - keylist.size();
                    if (size <= 0)
                        size = 0;
                    dismissInputMethod();
                    PictureSelectorActivity.show(context, new SelectOptions.Builder()
                            .setSelectCount(size)
                            .setHasCam(true)
                            .setCallback(images -> {
                                for (String image : images)
                                    handleUpdate(image, false);
                                adapter.notifyDataSetChanged();
                            }).build());
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public ImageView img_add;
            public ImageView image, img_del;
            FrameLayout add_img_fl;
        }
    }

}
