// Stand-in for the closed vivo push SDK (not served): the guide dialog request's body.
package com.vivo.push.d;

final class a_2 {
    final g data;

    a_2(g data) {
        this.data = data;
    }
}
