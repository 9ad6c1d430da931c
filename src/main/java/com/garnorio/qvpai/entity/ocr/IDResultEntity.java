package com.garnorio.qvpai.entity.ocr;

import java.io.Serializable;

/**
 * Result of reading an ID card.
 */
public class IDResultEntity implements Serializable {
}
