package com.callatec.galravik.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.galravik.framework.base.BaseDialog
import com.galravik.framework.base.BaseDialogFragment
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.network.manager.UserManager
import com.callatec.galravik.databinding.ActivityAccountSettingBinding
import com.callatec.galravik.databinding.DialogPhotoChooseBinding
import com.callatec.galravik.ui.user.viewmodel.AccountSettingViewModel
import com.callatec.galravik.view.ChangeNickNameDialog
import com.callatec.galravik.view.ChooseBirthdayDialog
import com.callatec.galravik.view.ChooseSexDialog
import java.io.File

/**
 * 账号设置: avatar (album or camera, uploaded), nickname, sex, birthday and phone. Each saved
 * change reloads the user info and tells the mine tab through com.callatec.galravik.change.userinfo;
 * the new phone from ChangePhoneActivity is only shown (the API has no change-phone call).
 */
class AccountSettingActivity : BaseMvvmActivity<ActivityAccountSettingBinding, AccountSettingViewModel>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSettingActivity::class.java))
        }
    }

    private val sexNames = arrayOf("男", "女", "不选择")

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { upload(contentResolver.openInputStream(it)?.use { input -> input.readBytes() }) }
    }

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        bitmap?.let {
            val out = java.io.ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.JPEG, 90, out)
            upload(out.toByteArray())
        }
    }

    private val changePhone = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            mBinding.tvPhone.text = it.data?.getStringExtra("newPhone")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.isShowLoading.observe(this) { if (it) showLoading() else dismissLoading() }
        mViewModel.userInfoLiveData.observe(this) { info ->
            info ?: return@observe
            UserManager.saveUserInfo(info)
            Glide.with(this).load(info.avatar).into(mBinding.ivAvatar)
            mBinding.tvNickName.text = info.nickName
            mBinding.tvSex.text = sexNames.getOrNull(info.sex) ?: ""
            mBinding.tvBirthday.text = info.birthday
            mBinding.tvPhone.text = info.phonenumber
        }
        mViewModel.changeUserInfoLiveData.observe(this) {
            if (it != null) {
                sendBroadcast(Intent("com.callatec.galravik.change.userinfo"))
                mViewModel.getUserInfo()
            }
        }
        // the server keeps the uploaded picture as the avatar and answers its address
        mViewModel.uploadImageLiveData.observe(this) {
            if (it != null) {
                UserManager.saveUserPhoto(it.imgUrl)
                sendBroadcast(Intent("com.callatec.galravik.change.userinfo"))
                mViewModel.getUserInfo()
            }
        }

        mBinding.llAvatar.setOnClickListener { showPhotoChoose() }
        mBinding.llNickName.setOnClickListener {
            ChangeNickNameDialog.Builder(this)
                .setNickName(mBinding.tvNickName.text.toString())
                .setonConfirmListener { name, dialog ->
                    if (name.isBlank()) {
                        showToast("请输入昵称")
                        return@setonConfirmListener
                    }
                    dialog.dismiss()
                    mViewModel.changeUserInfo(mapOf("nickName" to name))
                }
                .setonCancelListener { _, dialog -> dialog.dismiss() }
                .show()
        }
        mBinding.llSex.setOnClickListener {
            ChooseSexDialog.Builder(this)
                .setOnSelectorSexCall { mViewModel.changeUserInfo(mapOf("sex" to "$it")) }
                .show()
        }
        mBinding.llBirthday.setOnClickListener {
            ChooseBirthdayDialog.Builder(this)
                .setDefaultValue(mBinding.tvBirthday.text.toString())
                .setOnSelectorBirthdayCall { year, month, day ->
                    mViewModel.changeUserInfo(mapOf("birthday" to String.format("%04d-%02d-%02d", year, month, day)))
                }
                .show()
        }
        mBinding.llPhone.setOnClickListener {
            changePhone.launch(
                Intent(this, ChangePhoneActivity::class.java).putExtra("oldPhone", mBinding.tvPhone.text.toString())
            )
        }
        mViewModel.getUserInfo()
    }

    private fun showPhotoChoose() {
        val binding = DialogPhotoChooseBinding.inflate(LayoutInflater.from(this))
        val builder = BaseDialogFragment.Builder<BaseDialogFragment.Builder<*>>(this)
            .setContentView(binding.root)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            .setGravity(Gravity.BOTTOM)
        binding.clPhotoAlbum.setOnClickListener {
            builder.dismiss()
            pickImage.launch("image/*")
        }
        binding.clTakePictures.setOnClickListener {
            builder.dismiss()
            takePicture.launch(null)
        }
        binding.tvCancel.setOnClickListener { builder.dismiss() }
        builder.show()
    }

    /** Writes the picture to a cache file and uploads it as the avatar. */
    private fun upload(bytes: ByteArray?) {
        bytes ?: return
        val file = File(cacheDir, "avatar.jpg")
        file.writeBytes(bytes)
        mViewModel.uploadImg(file.absolutePath)
    }
}
