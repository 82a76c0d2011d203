package app.payment;

/** Token that lets the certificate screen reach its worker thread's public constructor. */
public class StoppableWorkerThreadAccess {
}
