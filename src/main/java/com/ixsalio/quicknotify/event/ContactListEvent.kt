package com.ixsalio.quicknotify.event

/**
 * Posted by the contact search screen when its confirmed selection differs from what it was given;
 * the contact picker takes the list over on its next resume.
 */
class ContactListEvent(val list: List<Map<String, String>>?)
