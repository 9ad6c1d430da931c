package com.garnorio.qvpai.entity.home;

import java.io.Serializable;

/**
 * Answer of the match read mark.
 */
public class MatchReadEntity implements Serializable {
}
