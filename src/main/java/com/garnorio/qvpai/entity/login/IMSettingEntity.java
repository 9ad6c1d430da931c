package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * IM settings of the account.
 */
public class IMSettingEntity implements Serializable {
}
