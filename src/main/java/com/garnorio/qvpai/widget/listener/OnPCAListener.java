package com.garnorio.qvpai.widget.listener;

import com.garnorio.qvpai.entity.topic.ProvinceEntity;

import java.util.List;

/**
 * The province, city and area picked, in that order.
 */
public interface OnPCAListener {
    void onClick(List<ProvinceEntity> pca);
}
