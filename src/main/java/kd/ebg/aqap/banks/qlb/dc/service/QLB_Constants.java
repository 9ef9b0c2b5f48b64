/*
 * Marker for the bank's constants, shared by the balance, detail and parser classes. The files hold
 * their codes and paths where they use them, so nothing is declared here yet.
 */
package kd.ebg.aqap.banks.qlb.dc.service;

public interface QLB_Constants {
}
