/*
 * Holds one person's names and id, with helpers that copy one field per list record into an array.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdgzdb;

import java.util.Iterator;
import java.util.List;

public class ZdgzdbPersonData {

    public String truename;
    public String id;
    public String username;


    // Collects the true names in list order
    public static String[] gettruenameStrings(List<ZdgzdbPersonData> persondata){
        // An empty list gives an empty array; a null list throws NullPointerException.
        String[] truenamestrings = new String[persondata.size()];
        Iterator<ZdgzdbPersonData> it = persondata.iterator();
        while (it.hasNext()){
            ZdgzdbPersonData data = it.next();
            // indexOf matches by identity, since equals isn't overridden, so a record listed twice
            // fills only its first slot: [a, b, a] gives [a's name, b's name, null].
            truenamestrings[persondata.indexOf(data)] = data.truename;
        }
        return truenamestrings;
    }

    // Collects the user names in list order
    public static String[] getusernameStrings(List<ZdgzdbPersonData> persondata){
        String[] usernamestrings = new String[persondata.size()];
        Iterator<ZdgzdbPersonData> it = persondata.iterator();
        while (it.hasNext()){
            ZdgzdbPersonData data = it.next();
            // Same identity placement, so duplicates leave later slots null.
            usernamestrings[persondata.indexOf(data)] = data.username;
        }
        return usernamestrings;
    }

}
