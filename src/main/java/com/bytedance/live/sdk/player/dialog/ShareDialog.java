/*
 * Bottom-sheet dialog for sharing the live room. It builds a poster card and a QR code panel from
 * the server's share model and shows one of them at a time. The user can save the panel on screen
 * to the album or copy the share URL. The constructor reads all its data from the
 * TVULiveRoomServer holder. onCreate inflates both panels into one container and routes every
 * button to onClick. selectedId is the shared state: onClick writes it, while updateViewVisible
 * and saveBitmap read it. All visible text comes from the current language Properties.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.ImageUtils;
import com.bytedance.live.common.utils.QRCodeUtil.QRCodeUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.common.utils.ViewUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogPosterBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.vo.server.PosterInfoResult;
import com.bytedance.live.sdk.util.DateUtil;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Properties;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private ShareModel shareModel;
    private Context mContext;
    private boolean canInvite;
    private PosterInfoResult posterInfo;
    private ServiceApi serviceApi;
    private Properties mProperties;
    private TvuDialogPosterBinding binding;
    TVULiveRoomServer server;
    LinearLayout rootView;
    private ViewGroup qrCodeLayout;
    /**
     * Layout id of the chosen panel, either R.id.save_poster_layout or R.id.save_qrcode_layout;
     * onClick changes it only for those two ids.
     */
    int selectedId;

    public ShareDialog(Context context) {
        super(context, R.style.TvuLiveBottomDialog);
        mContext = context;
        server = TVULiveRoomServer.Holder.getServer();
        this.shareModel = server.getShareModel();
        this.posterInfo = shareModel.getPosterInfo();
        serviceApi = server.getServiceApi();
        int canInviteCode = server.getActivityResponse().getResult().getBasic().getCanInvite();
        // Only code 2 enables inviting; any other value hides the poster option, and
        // onAttachedToWindow then opens the QR panel instead.
        this.canInvite = canInviteCode == 2 ? true : false;
        mProperties = server.getLanguageManager().getCurProperties();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = (LinearLayout) View.inflate(getContext(), R.layout.tvu_share_dialog,
                null);
        LinearLayout layout = rootView.findViewById(R.id.ll_container);
        // 保存到本地
        TextView saveText = rootView.findViewById(R.id.save_local_text);
        saveText.setText(mProperties.getProperty("tvu_save_local"));
        // 复制链接
        TextView linkText = rootView.findViewById(R.id.copy_link_text);
        linkText.setText(mProperties.getProperty("copy_link"));
        // 生成海报
        TextView posterText = rootView.findViewById(R.id.save_poster_text);
        posterText.setText(mProperties.getProperty("tvu_generate_poster"));
        // 生成二维码
        TextView qrText = rootView.findViewById(R.id.save_qrcode_text);
        qrText.setText(mProperties.getProperty("tvu_generate_qrcode"));

        TextView cancelText = rootView.findViewById(R.id.share_dialog_cancel);
        cancelText.setText(mProperties.getProperty("cancel2"));
        cancelText.setOnClickListener(this);
        // Poster is the default before the dialog attaches; onAttachedToWindow replaces this when
        // inviting is off.
        selectedId = R.id.save_poster_layout;
        // A tap on the root layout reaches onClick and dismisses the dialog, which works as
        // tap-outside-to-close.
        rootView.findViewById(R.id.root_layout).setOnClickListener(this);
        rootView.findViewById(R.id.save_local_layout).setOnClickListener(this);
        rootView.findViewById(R.id.copy_link_layout).setOnClickListener(this);
        rootView.findViewById(R.id.save_poster_layout).setOnClickListener(this);
        rootView.findViewById(R.id.save_qrcode_layout).setOnClickListener(this);
        rootView.findViewById(R.id.save_poster_layout)
                .setVisibility(canInvite ? View.VISIBLE : View.GONE);

        LayoutInflater inflate = getLayoutInflater();
        // attachToParent is false because the poster root is added to ll_container later; rootView
        // only supplies layout params here.
        binding = DataBindingUtil.inflate(inflate, R.layout.tvu_dialog_poster, rootView,false);
        // 是否直播
        binding.llLiving.setVisibility(server.getPlayerModel().isLive()
                ? View.VISIBLE : View.GONE);

        // 直播中文案
        binding.textLiving.setText(mProperties.getProperty("living"));
        initBottomLayout();

        qrCodeLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tvu_dialog_qrcode,
                rootView, false);

        ViewUtils.setViewBackground(binding.contentLl, Color.parseColor("#FFFFFF"),
                SizeUtils.dp2px(3), false);

        layout.addView(binding.getRoot());
        layout.addView(qrCodeLayout);
        // Poster content is filled after both panels are in the container, so the views exist when
        // text, images and the QR bitmap are set.
        initPosterView(binding);

        initQRCodeView(qrCodeLayout);

        // Applies the default selection before the window shows, so the two panels are never
        // visible at once.
        updateViewVisible();
        setContentView(rootView);
        configDialogStyle();
    }

    /**
     * Fills the bottom strip with 16dp decorative icons once the container has a width; post
     * defers the work until after layout, because getWidth() is still 0 before then.
     */
    public void initBottomLayout(){
        binding.shareDialogBottomContainer.post(new Runnable() {
            @Override
            public void run() {
                int itemWidth = SizeUtils.dp2px(16);
                int containWidth = binding.shareDialogBottomContainer.getWidth();
                // The remainder is split so the first icon shifts left by half of it. For example,
                // a width of 100px with 32px items gives r1=4 and size=3, so the first icon gets
                // margin -2 and the loop adds 4 more, 5 icons in all.
                int r1 = containWidth % itemWidth;
                int size = containWidth / itemWidth;
                // With no remainder, for example 96px and 32px, size drops to 2, the first icon
                // shifts by half an item (-16), and the loop adds 3, 4 icons in all.
                if(r1 == 0){
                    size -= 1;
                    binding.shareDialogBottomContainer.addView(createBottomItemView(-(itemWidth/2)));
                }else {
                    binding.shareDialogBottomContainer.addView(createBottomItemView(-(r1/2)));
                }
                // The bound is inclusive, so the loop adds size+1 icons after the first one.
                for (int i = 0; i <= size; i++) {
                    binding.shareDialogBottomContainer.addView(createBottomItemView(0));
                }
            }
        });
    }

    /**
     * Each icon is 16dp by 6dp; a negative leftMargin pulls it to the left past its normal
     * position.
     */
    public ImageView createBottomItemView(int leftMargin){
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.tvu_svg_share_bg_bottom_icon);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(16),SizeUtils.dp2px(6));
        layoutParams.leftMargin = leftMargin;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Picks the first panel by replaying a click, so that selectedId and the panel visibility are
     * updated together. The poster can only be picked when inviting is allowed, since its button
     * is hidden otherwise.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canInvite) {
            onClick(rootView.findViewById(R.id.save_poster_layout));
        } else {
            onClick(rootView.findViewById(R.id.save_qrcode_layout));
        }
    }

    /**
     * A transparent window background and a full-size window let the inflated layout draw the
     * whole sheet.
     */
    private void configDialogStyle() {
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Single handler for every listener in the dialog: cancel, close_btn and root_layout dismiss;
     * the two action buttons act; any other id only refreshes visibility.
     */
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.share_dialog_cancel || id == R.id.close_btn || id == R.id.root_layout){
            dismiss();
        }else if(id == R.id.copy_link_layout){
            copyLink();
        }else if(id == R.id.save_local_layout){
            saveBitmap();
        }else {
            if (id == R.id.save_poster_layout || id == R.id.save_qrcode_layout) {
                selectedId = id;
            }
            updateViewVisible();
        }
    }

    /**
     * 更改视图的可见性
     */
    private void updateViewVisible() {
        // The binding root is the poster panel.
        binding.getRoot().setVisibility(selectedId == R.id.save_poster_layout ? View.VISIBLE
                : View.GONE);

        qrCodeLayout.setVisibility(selectedId == R.id.save_qrcode_layout ? View.VISIBLE
                : View.GONE);
    }

    /**
     * 初始化海报视图
     * 
     * @param binding dialog_poster
     */
    private void initPosterView(TvuDialogPosterBinding binding) {
        ImageLoadWrapper.getImageLoad(posterInfo.getCoverImage(),
                binding.coverImage).startLoad();
        // 用户昵称
        if (!StringUtils.isEmpty(serviceApi.getNickName())) {
            binding.inviteUserName.setVisibility(View.VISIBLE);
            binding.inviteUserName.setText(serviceApi.getNickName() + " "
                    + mProperties.getProperty("tvu_invite_watch_live"));
        } else {
            binding.inviteUserName.setVisibility(View.GONE);
        }
        // 海报标题
        binding.title.setText(LanguageManager.getLanguageString(posterInfo.getTitle()));
        // 海报简介
        String desc = LanguageManager.getLanguageString(posterInfo.getActivityDesc());
        binding.desc.setText(desc);
        // 主办方
        binding.sponsorName
                .setText(LanguageManager.getLanguageString(posterInfo.getSponsor()));
        // 开始时间
        binding.liveTimeText.setText(DateUtil.longToDate(posterInfo.getLiveStartTime() * 1000L));
        // 主办方地址
        String sponsorAddress = LanguageManager.getLanguageString(posterInfo.getActivityAddress());
        // The address row is hidden entirely when the localized address is empty.
        if (StringUtils.isEmpty(sponsorAddress)) {
            binding.sponsorAddressLayout.setVisibility(View.GONE);
        } else {
            binding.sponsorAddressLayout.setVisibility(View.VISIBLE);
            binding.sponsorAddressText.setText(sponsorAddress);
        }
        // 扫一扫参加
        binding.scanJoinTip.setText(mProperties.getProperty("tvu_long_press_to_view"));
        // 二维码视图
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(shareModel.getShareUrl(),
                SizeUtils.dp2px(80));
        binding.qrcodeIcon.setImageBitmap(qrCodeBitmap);
    }

    /**
     * 初始化二维码视图
     * 
     * @param qrCodeLayout 视图
     */
    private void initQRCodeView(ViewGroup qrCodeLayout) {
        qrCodeLayout.findViewById(R.id.close_btn).setOnClickListener(this);
        TextView qrcodeTitle = qrCodeLayout.findViewById(R.id.title);
        // 直播间二维码
        qrcodeTitle.setText(mProperties.getProperty("liveroom_qrcode"));
        TextView qrcodeTip = qrCodeLayout.findViewById(R.id.tip);
        // 长按保存二维码图片到相册
        qrcodeTip.setText(mProperties.getProperty("long_click_save_qrcode"));
        ImageView qrcodeIcon = qrCodeLayout.findViewById(R.id.qrcode_icon);
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(shareModel.getShareUrl(),
                SizeUtils.dp2px(120));
        qrcodeIcon.setImageBitmap(qrCodeBitmap);
        qrcodeIcon.setLongClickable(true);
        qrcodeIcon.setOnLongClickListener(v->{
            // The bitmap is captured once when the view is set up, so a null from
            // createQRCodeBitmap gives the failure toast on every long press.
            if (qrCodeBitmap == null) {
                ToastUtil.displayToastText(mProperties.getProperty("save_album_picture_failed"));
            } else {
                ImageUtils.save2AlbumWithPermission(qrCodeBitmap, Bitmap.CompressFormat.JPEG, file -> {
                    if (file != null) {
                        ToastUtil.displayToastText(mProperties.getProperty("save_picture_success"));
                    } else {
                        ToastUtil.displayToastText(mProperties.getProperty("save_album_picture_failed"));
                    }
                });
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    // 保存图片
    public void saveBitmap() {
        Bitmap bitmap = null;
        if (selectedId == R.id.save_poster_layout) {
            bitmap = ImageUtils.view2Bitmap(binding.centerCardview);
        } else if (selectedId == R.id.save_qrcode_layout) {
            bitmap = ImageUtils.view2Bitmap(qrCodeLayout);
        }
        if (bitmap == null) {
            ToastUtil.displayToastText(mProperties.getProperty("save_album_picture_failed"));
        } else {
            save(bitmap);
        }
    }

    /**
     * The bitmap is recycled in the callback whether or not the save succeeded, so callers must
     * not use it again. saveBitmap makes a fresh one on each call, and the long-press QR path does
     * not go through here, so its bitmap stays usable.
     */
    public void save(Bitmap bitmap2Save) {
        ImageUtils.save2AlbumWithPermission(bitmap2Save, Bitmap.CompressFormat.JPEG
                , file -> {
                        if (file != null) {
                            ToastUtil.displayToastText(mProperties.getProperty("save_picture_success"));
                        } else {
                            ToastUtil.displayToastText(mProperties.getProperty("save_album_picture_failed"));
                        }
                    bitmap2Save.recycle();
                });
    }

    // 复制链接
    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The package name serves as the clip label; the copied text is the share URL.
        ClipData clip = ClipData.newPlainText(mContext.getPackageName(), shareModel.getShareUrl());
        // If setPrimaryClip throws, the exception is swallowed and the success toast is skipped.
        try {
            clipboard.setPrimaryClip(clip);
            ToastUtil.displayToastText(mProperties.getProperty("copy_link_success"));
        } catch (Exception e) {

        }
        // The dialog closes after every copy attempt, whether it succeeded or failed.
        dismiss();
    }

}
