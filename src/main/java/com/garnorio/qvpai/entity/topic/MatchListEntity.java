package com.garnorio.qvpai.entity.topic;

import java.io.Serializable;

/**
 * A list of matches.
 */
public class MatchListEntity implements Serializable {
}
