/*
 * Holds a userid, lastnums and a list of PhotoInfo entries; Lombok @Data generates accessors and
 * field-based equality for both classes.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AnchorPhotoModel {

    private int lastnums;
    private int userid;
    private List<PhotoInfo> list;

    /**
     * Non-static, so creating one needs an enclosing AnchorPhotoModel instance.
     */
    @Data
    public class PhotoInfo implements Serializable {

        private int id;
        private String smsrc;
        private String src;
        private String note;
        private int prise;
        private int isprise;
        private int stime;
    }

}
