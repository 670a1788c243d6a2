/**
 * Puts every JAXB-bound class in this package into one XML namespace, and qualified form makes
 * child elements carry that namespace too.
 */
@XmlSchema(namespace = "http://melrorex.net/webserv1/", elementFormDefault = XmlNsForm.QUALIFIED)
package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
