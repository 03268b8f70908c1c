// Stand-in for the Facebook Audience Network SDK's Ad interface in this project.
package com.facebook.ads;

public interface Ad {
}
