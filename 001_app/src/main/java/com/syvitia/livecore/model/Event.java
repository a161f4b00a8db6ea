/*
 * Lombok @Data record of an event; Lombok generates getters, setters, equals, hashCode and
 * toString over every field, and times are held as Long values.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class Event {
    private Long   eventId;
    private String eventNm;
    private Long   likes;
    private Long   attendeeLimit;
    private Long   startDt;
    private Long   endDt;
    private Long   deadline;
    private String status;
    private Double price;
    private Long   attendeeTotalCount;
    private String address;
    private String currency;
    private String description;
    private String promotionPage;
    private Long   rating;
    private Long   regDt;
    private String venue;
    private String venueLink;
    /**
     * This is a primitive boolean, so it defaults to false and Lombok names its getter isVisible
     * rather than getVisible.
     */
    private boolean visible;
}
