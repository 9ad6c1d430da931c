package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * Object storage upload settings.
 */
public class OssInfoEntity implements Serializable {
}
