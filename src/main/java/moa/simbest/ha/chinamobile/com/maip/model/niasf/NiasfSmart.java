/*
 * Holds three strings, number, people and score. The only constructor sets all three together and
 * stores them as given, nulls included.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niasf;

public class NiasfSmart {

    public String number;
    public String people;
    public String score;

    public NiasfSmart(String number, String people, String score) {
        this.number = number;
        this.people = people;
        this.score = score;
    }
}
