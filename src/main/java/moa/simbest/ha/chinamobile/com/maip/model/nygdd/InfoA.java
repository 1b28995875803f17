/*
 * Holds eight strings of one record in public mutable fields; the constructor copies its arguments
 * into them in declaration order without checks, so a null argument leaves its field null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nygdd;

public class InfoA {

    public String nameA;
    public String whichPlaceA;
    public String whatA;
    public String workTodoA;
    public String levelA;
    public String infoA;
    public String simpleInfonameA;
    public String simpleViewA;
    /**
     * All eight parameters are Strings in a row, so passing two of them in swapped order still
     * compiles.
     */
    public InfoA(String nameA,String whichPlaceA,String whatA,String workTodoA,String levelA,String infoA,String simpleInfonameA,String simpleViewA){
        this.nameA=nameA;
        this.whichPlaceA=whichPlaceA;
        this.whatA=whatA;
        this.workTodoA=workTodoA;
        this.levelA=levelA;
        this.infoA=infoA;
        this.simpleInfonameA=simpleInfonameA;
        this.simpleViewA=simpleViewA;
    }
}
