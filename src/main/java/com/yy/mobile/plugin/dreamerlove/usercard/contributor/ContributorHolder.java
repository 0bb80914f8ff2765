/*
 * Binds one contributor row: the avatar and nickname fetched by uid, and a formatted gift amount.
 * Ranks 1 to 3 also get a rank medal and a coloured ring around the avatar. updateItem picks the
 * medal and ring from the rank. For a positive uid it then asks UserInfoService for the user and
 * fills the row in the callback; for a uid of zero or below it shows fixed text and a per-rank
 * empty avatar. Holders are reused, so the uid being shown is stored first, and a callback for any
 * other uid is dropped.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.plugin.dreamerlove.R;
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager;
import com.yy.mobile.plugin.dreamerlove.services.bean.FlutterUserInfo;
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService;
import com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase.BaseAdapterData;
import com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase.BaseRecyclerAdapter;
import com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase.BaseViewHolder;
import com.yy.mobile.plugin.dreamerlove.ui.widgets.CircleView;
import com.yy.mobile.plugin.dreamerlove.ui.widgets.NormalCircleImageView;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.dot;

import java.text.DecimalFormat;

@DontProguardClass
public class ContributorHolder extends BaseViewHolder<ContributorHolder.ContributorData> {

    public static final int TYPE = R.layout.love_contri_dialog_item;
    private static final String TAG = "ContributorHolder";
    private TextView mNickName;
    private NormalCircleImageView mAvatarView;
    private CircleView mAvatarViewWrapper;
    private ImageView mIndexView;

    private ImageView mRedDiamondIconView;
    private TextView mRedDiamondView;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    // The uid this row shows now; a lookup for an earlier uid is ignored when it returns late.
    private long mBoundUid;

    public ContributorHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        mAvatarView = itemView.findViewById(R.id.love_multi_contributor_avatar);
        mAvatarViewWrapper = itemView.findViewById(R.id.love_multi_contributor_avatar_wrapper);
        mIndexView = itemView.findViewById(R.id.love_multi_guest_index);
        mNickName = itemView.findViewById(R.id.love_multi_contri_guest_name);
        // The ring is 4 px wide, and CircleView also shrinks its drawn radius by this amount.
        mAvatarViewWrapper.setStrokeWidth(4);
        mRedDiamondIconView = itemView.findViewById(R.id.yylove_houseparty_red_diamond);
        mRedDiamondView = itemView.findViewById(R.id.yylove_houseparty_red_diamond_amount);
    }

    @Override
    public void onDetachFromView() {
        super.onDetachFromView();
    }

    private void handleRedDiamondBusiness(ContributorData data){
        // The gift icon shows for any non-zero uid and is cleared for uid 0.
        if(data.uid != 0) {
            mRedDiamondIconView.setImageResource(R.drawable.love_amethyst_icon);
        }else{
            mRedDiamondIconView.setImageDrawable(null);
        }
    }

    /**
     * Only ranks 1, 2 and 3 have an empty-seat avatar. Any other rank gives null, which clears the
     * avatar view.
     */
    private Drawable getEmptyAvatarDrawable(int rankIndex){
        if (1 == rankIndex){
            return getContext().getResources().getDrawable(R.drawable.love_contributor_empty1);
        }else if(2 == rankIndex){
            return getContext().getResources().getDrawable(R.drawable.love_contributor_empty2);
        }else if(3 == rankIndex){
            return getContext().getResources().getDrawable(R.drawable.love_contributor_empty3);
        }
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateItem(final ContributorData data, final int position) {
        if(dot.isDebuggable()) {
            dot.debug(TAG,"updateItem %s,%d",position,data.uid);
        }

        handleRedDiamondBusiness(data);

        final long uid = data.uid;
        // Every branch sets both the medal and the ring colour, so a reused row keeps nothing from
        // the rank it showed before. Ranks outside 1..3 get no medal and a transparent ring.
        switch (data.rank){
            case 1:
                mIndexView.setImageResource(R.drawable.love_contributor_top1);
                mAvatarViewWrapper.setColor(Color.parseColor("#FF9022"));
                break;
            case 2:
                mIndexView.setImageResource(R.drawable.love_contributor_top2);
                mAvatarViewWrapper.setColor(Color.parseColor("#CC52FF"));
                break;
            case 3:
                mIndexView.setImageResource(R.drawable.love_contributor_top3);
                mAvatarViewWrapper.setColor(Color.parseColor("#5786FF"));
                break;
            default:
                mIndexView.setImageDrawable(null);
                mAvatarViewWrapper.setColor(Color.TRANSPARENT);
        }

        boolean isEmpty = uid <= 0;
        // The uid is stored before the lookup starts so the callback can compare against it.
        mBoundUid = uid;
        if(!isEmpty) {
            ServiceManager.getInstance().getService(UserInfoService.class).fetchSingleUserInfo(uid, (FlutterUserInfo userInfo) -> {
                dot.info(TAG, "reqPersonInfoNew");
                // The row has since been bound to another uid, so this late result must not
                // overwrite it.
                if (uid != mBoundUid) {
                    return;
                }
                if (null != userInfo) {
                    dot.debug(TAG, "userInfo %s", userInfo.getNickname());
                    String url = userInfo.getAvatarUrl();
                    dot.debug(TAG, "avatarUrl %s", url);
                    Glide.with(getContext()).load(url).into(mAvatarView);
                    mNickName.setText(userInfo.getNickname());
                }else {
                    // A null result clears both the avatar and the nickname.
                    mAvatarView.setImageDrawable(null);
                    mNickName.setText("");
                }
                // For a real user, the amount is set only once the lookup returns.
                handleDiamondNum(data.amount,mRedDiamondView);
            });
        }else{
            mNickName.setText("虚位以待");
            Drawable drawable = getEmptyAvatarDrawable(data.rank);
            mAvatarView.setImageDrawable(drawable);
            handleDiamondNum(data.amount,mRedDiamondView);
        }
    }

    private void handleDiamondNum(int amount, TextView diamondAmount) {
        // A zero or negative amount shows as empty text instead of going through parseWealth.
        diamondAmount.setText(amount > 0 ? parseWealth(amount) : "");
    }

    /**
     * Below 10000 the number is shown as is. Below 100000000 it is divided by 10000, shown with
     * two decimals and suffixed 万; larger numbers are divided by 100000000 and suffixed 亿. For
     * example, 123456 gives 12.35万 and 250000000 gives 2.50亿.
     */
    private String parseWealth(int number){

        if(number < 10000 && number > 0){
            return ""+number;
        }

        if(number < 100000000){
            String value = decimalFormat.format(number / 10000.0) ;
            return  value+"万";
        }
        String value = decimalFormat.format((number / 100000000.0)) ;
        return  value+"亿";
    }

    @Override
    public int getContentViewId() {
        return TYPE;
    }

    @DontProguardClass
    public static class ContributorData implements BaseAdapterData {
        private long uid;
        private int rank;
        //赠送的紫钻数量
        private int amount;
        public ContributorData(long uid, int rank,int amount){
            this.uid = uid;
            this.rank = rank;
            this.amount = amount;
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }
    }

    @DontProguardClass
    public static class ContributorDataWrapper{
        public ContributorData data;
        public int rankType;
        public ContributorDataWrapper(ContributorData data,int rankType){
            this.data = data;
            this.rankType = rankType;
        }
    }
}
