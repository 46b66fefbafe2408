package com.raltavik.hds.tinkkaoyan.utils.imageshah;

import retrofit2.Converter;

/**
 * 文件上传的转换器; 不转换任何类型, 交给后面的转换器
 */
public class FileRequestBodyImages extends Converter.Factory {
}
