/*
 * Holds one page of results as a total count of elements plus the items of type T on that page.
 */
package moa.simbest.ha.chinamobile.com.maip.model.todo;

import java.io.Serializable;
import java.util.List;

public class TodoListResult<T> implements Serializable {
    public int totalElements;

    public List<T> content;
}
