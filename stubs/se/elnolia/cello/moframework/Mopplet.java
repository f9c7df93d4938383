// Stand-in for the node platform: a plug-in of the MO framework, called init and then start.
package se.elnolia.cello.moframework;

public interface Mopplet {
	void init();

	void start();
}
