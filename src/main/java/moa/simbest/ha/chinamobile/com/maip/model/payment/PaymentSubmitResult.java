/*
 * Declares no fields or methods, so an instance carries no data.
 */
package moa.simbest.ha.chinamobile.com.maip.model.payment;

public class PaymentSubmitResult {

}
