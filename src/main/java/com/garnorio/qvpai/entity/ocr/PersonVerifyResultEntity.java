package com.garnorio.qvpai.entity.ocr;

import java.io.Serializable;

/**
 * Result of a person verification.
 */
public class PersonVerifyResultEntity implements Serializable {
}
