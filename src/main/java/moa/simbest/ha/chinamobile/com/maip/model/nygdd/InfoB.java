/*
 * Holds ten strings of one record plus a Boolean flag in public mutable fields; the constructor
 * copies the ten string arguments in declaration order without checks, and operationB is not among
 * its parameters.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nygdd;

public class InfoB {

    public String nameB;
    public String numB;
    public String ageB;
    public String sexB;
    public String educationB;
    public String workPlaceB;
    public String workTodoB;
    public String simpleInfonameB;
    public String simpleViewB;
    public String otherViewB;
    /**
     * Boxed Boolean, so it is null until assigned, and unboxing it while null throws
     * NullPointerException.
     */
    public Boolean operationB;

    public InfoB(String nameB,String numB,String ageB,String sexB,String educationB,String workPlaceB,String workTodoB,String simpleInfonameB,String simpleViewB,String otherViewB){
        this.nameB=nameB;
        this.numB=numB;
        this.ageB=ageB;
        this.sexB=sexB;
        this.educationB=educationB;
        this.workPlaceB=workPlaceB;
        this.workTodoB=workTodoB;
        this.simpleInfonameB=simpleInfonameB;
        this.simpleViewB=simpleViewB;
        this.otherViewB=otherViewB;
        operationB=operationB;
    }
}
