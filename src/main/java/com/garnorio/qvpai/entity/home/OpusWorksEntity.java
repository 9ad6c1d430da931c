/*
 * Wraps one list of OpusEntity, works, which reads as null until setWorks is called.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.my.OpusEntity;

import java.util.List;

public class OpusWorksEntity {

    private List<OpusEntity> works;

    public List<OpusEntity> getWorks() {
        return works;
    }

    public void setWorks(List<OpusEntity> works) {
        this.works = works;
    }
}
