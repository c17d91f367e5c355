package com.galrilix.core.action;

import android.content.Context;
import android.os.Handler;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmBankListModel;
import com.galrilix.model.SmOriginPlaceModel;

import java.io.File;
import java.util.List;

/**
 * 应用Action
 * 
 */
public interface AppAction {
	/**
	 * 获取版本信息
	 * 
	 * @param actionCallbackListener
	 */
	public void getVersion(ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 获取所有的地址信息
	 * 
	 * @param actionCallbackListener
	 */
	public void findAll(
			ActionCallbackListener<List<CodeNameModel>> actionCallbackListener);

	/**
	 * 获取产地信息数据版本
	 * 
	 * @param actionCallbackListener
	 */
	public void getPlaceVersion(
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 获取产地信息的所有数据
	 * 
	 * @param actionCallbackListener
	 */
	public void findPlaceAll(
			ActionCallbackListener<List<SmOriginPlaceModel>> actionCallbackListener);

	/**
	 * 文件上传（可能会压缩图片）
	 * 
	 * @param file
	 * @param isOss
	 *            是否使用阿里云存储
	 * @param fileDirType
	 *            文件所属目录0.用户头像1.商品图片2.广告图片3.退替货/凭证4商铺5其他6退货凭证
	 * @param mode
	 *            上传文件可能会压缩，在相应的目录下是否创建相应的缩略图的文件夹
	 * @param actionCallbackListener
	 */
	public void applyForUpload(File file, Boolean isOss, int fileDirType,
			int mode,
			ActionCallbackListener<SignWithFileModel> actionCallbackListener);

	/**
	 * 文件批量上传（可能会压缩图片）
	 * 
	 * @param files
	 * @param isOss
	 *            是否使用阿里云存储
	 * @param fileDirType
	 *            文件所属目录0.用户头像1.商品图片2.广告图片3.退替货凭证4.店铺 ,6退货凭证
	 * @param mode
	 *            上传文件可能会压缩，在相应的目录下是否创建相应的缩略图的文件夹
	 * @param actionCallbackListener
	 */
	public void applyForUpload(
			final List<File> files,
			Boolean isOss,
			int fileDirType,
			int mode,
			ActionCallbackListener<List<SignWithFileModel>> actionCallbackListener);

	/**
	 * 获取上传文件到网宿空间的签名
	 * 
	 * @param file
	 * @param isOss
	 * @param fileDirType
	 * @param mode
	 * @param isOperationATrue
	 * @param actionCallbackListener
	 * @param mHandler
	 * @param operation
	 */
	public void applyForUploadWebFile(final File file, Boolean isOss, int fileDirType,
			int mode, boolean isOperationATrue,
			ActionCallbackListener<SignWithFileModel> actionCallbackListener,
			Handler mHandler, String operation);

	/**
	 * 文件批量压缩上传 压缩完成删除临时文件夹
	 * 
	 * @param context
	 * @param filePath
	 * @param isOss
	 * @param fileDirType
	 * @param mode
	 * @param actionCallbackListener
	 */
	public void applyForUploadPhotos(final Context context,
			final List<String> filePath, final Boolean isOss,
			final int fileDirType, final int mode,
			ActionCallbackListener<List<SignWithFileModel>> actionCallbackListener);

	/**
	 * 查询支持的银行
	 * 
	 * @param actionCallbackListener
	 */
	public void findSupportBank(
			ActionCallbackListener<List<SmBankListModel>> actionCallbackListener);
	/**
	 * 获取会员退货原因
	 * @param actionCallbackListener
	 */
	public void findSaRefundReason(ActionCallbackListener<List<CodeNameModel>> actionCallbackListener);
	/**
	 * 获取供应商特殊商品原因
	 * @param actionCallbackListener
	 */
	public void findSpecialProductReason(ActionCallbackListener<List<CodeNameModel>> actionCallbackListener);
	/**
	 * 获取退货方式
	 * @param actionCallbackListener
	 */
	public void findSaRefundType(ActionCallbackListener<List<CodeNameModel>> actionCallbackListener);
}
