/**
 * Puts the wrapper elements in the service's namespace, as the SEI's @WebParam/@WebResult name
 * them; without it JAX-WS cannot build the port.
 */
@XmlSchema(namespace = "http://tempuri.org/", elementFormDefault = XmlNsForm.QUALIFIED)
package org.tempuri;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
