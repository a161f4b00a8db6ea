/*
 * Page of Event results: content starts as an empty list, and the paging fields are boxed, so they
 * stay null until set.
 */
package com.syvitia.livecore.model;

import java.util.ArrayList;
import java.util.List;

public class Value {

    /**
     * Initialised empty so callers can iterate before content is assigned.
     */
    public List<Event> content = new ArrayList<Event>();

    public Boolean firstPage;

    public Boolean lastPage;
    public Long page;
    public Long size;
    public Long totalElement;
    public Long totalPages;
    public Long numberOfElements;
}
