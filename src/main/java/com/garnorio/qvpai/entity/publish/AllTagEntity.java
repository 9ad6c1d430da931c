package com.garnorio.qvpai.entity.publish;

import java.io.Serializable;

/**
 * The tags that can be chosen for a yue-pai.
 */
public class AllTagEntity implements Serializable {
}
