/*
 * Wraps one ScmToDoItem in its list field, which holds a single object, not a collection.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scm;

public class ScmToDoList {

    public ScmToDoItem list;
}
