/*
 * Shared test helpers that give each test its own copy of the sample site and read and write its
 * property files. They also find Swing components by a recursive walk, and run UI actions on the
 * event thread while a background thread answers every option-pane dialog. copy must come first in
 * a test, because it sets the services.root system property that points the tool at the new copy.
 */
package com.cisco.tool;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: a copy of the sample installation for one test, its files, the tool's components,
 * and its dialogs, answered by clicking their buttons.
 */
final class Site {

	/**
	 * Like Runnable, but may throw checked exceptions; answering wraps them and reports them as an
	 * AssertionError.
	 */
	interface Action {
		void run() throws Exception;
	}

	private Site() {
	}

	/**
	 * Copies stubs/site into a fresh folder, makes node 1 this machine, and points the tool at it.
	 */
	static Path copy() throws IOException {
		// The template folder can be overridden with the site.template system property.
		Path template = Paths.get(System.getProperty("site.template", "stubs/site"));
		Path root = Files.createTempDirectory("site");
		try (Stream<Path> files = Files.walk(template)) {
			for (Path from : (Iterable<Path>) files::iterator) {
				// Relativizing against the template and resolving by string rebuilds the same
				// layout under the new root.
				Path to = root.resolve(template.relativize(from).toString());
				// Files.walk yields each folder before its contents, so folders exist before files
				// are copied into them.
				if (Files.isDirectory(from)) {
					Files.createDirectories(to);
				} else {
					Files.copy(from, to);
				}
			}
		}
		set(root, "ClusterData/NodeConfig/1.properties", "computerName",
				InetAddress.getLocalHost().getHostName().split("\\.")[0]);
		// This property is global to the JVM, so a test that skips copy would use the previous
		// test's root.
		System.setProperty("services.root", root.toString());
		return root;
	}

	static Properties read(Path root, String file) throws IOException {
		Properties values = new Properties();
		try (InputStream in = Files.newInputStream(root.resolve(file))) {
			values.load(in);
		}
		return values;
	}

	static String get(Path root, String file, String key) throws IOException {
		return read(root, file).getProperty(key);
	}

	/**
	 * Rewrites the whole file through Properties.store, which loses comments and key order and
	 * adds a date comment.
	 */
	static void set(Path root, String file, String key, String value) throws IOException {
		Properties values = read(root, file);
		values.setProperty(key, value);
		try (OutputStream out = Files.newOutputStream(root.resolve(file))) {
			values.store(out, null);
		}
	}

	/**
	 * Returns the first match in walk order with exactly this text. Menu items count too, since
	 * they are AbstractButtons.
	 */
	static AbstractButton button(Container in, String text) {
		for (AbstractButton button : all(in, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Walks depth-first in component order, adding a match before searching its own children.
	 */
	static <T extends Component> List<T> all(Container in, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : in.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	static List<String> labels(Container in) {
		List<String> texts = new ArrayList<String>();
		for (JLabel label : all(in, JLabel.class)) {
			texts.add(label.getText());
		}
		return texts;
	}

	/**
	 * Runs the action on the event thread while every dialog it shows is answered: with the given
	 * button where the dialog has one, else with OK.
	 *
	 * @return the messages of the dialogs, in the order they were shown
	 */
	static List<String> answering(String answer, Action action) throws Exception {
		// Synchronized because the watcher thread adds messages while the action runs.
		List<String> messages = Collections.synchronizedList(new ArrayList<String>());
		// An identity set, so each dialog window is answered once even while it stays showing
		// until the queued click runs.
		Set<Window> answered = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		Thread watcher = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				for (Window window : Window.getWindows()) {
					// Only dialogs holding an option pane are handled; any other is skipped and
					// looked at again on the next pass.
					if (window instanceof JDialog && window.isShowing() && !answered.contains(window)) {
						List<JOptionPane> panes = all((JDialog) window, JOptionPane.class);
						if (panes.isEmpty()) {
							continue;
						}
						answered.add(window);
						Object message = panes.get(0).getMessage();
						// A JLabel message gives its text; any other message is turned into a
						// string.
						messages.add(message instanceof JLabel ? ((JLabel) message).getText()
								: String.valueOf(message));
						AbstractButton click = null;
						for (JButton button : all((JDialog) window, JButton.class)) {
							// A button with the answer text wins over OK. OK is taken only while
							// nothing has matched yet, so a dialog with both buttons gets the
							// answer whatever their order.
							if (answer.equals(button.getText())
									|| (click == null && "OK".equals(button.getText()))) {
								click = button;
							}
						}
						// The click is queued on the event thread rather than made here, since
						// Swing components belong to that thread.
						SwingUtilities.invokeLater(click::doClick);
					}
				}
				try {
					// Polls every 50 ms.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		watcher.setDaemon(true);
		watcher.start();
		try {
			// Blocks until the action ends. A modal dialog opened inside it keeps the event thread
			// dispatching, which lets the queued clicks run.
			SwingUtilities.invokeAndWait(() -> {
				try {
					action.run();
				} catch (Exception e) {
					// Wrapped because the Runnable passed to invokeAndWait can't throw checked
					// exceptions.
					throw new RuntimeException(e);
				}
			});
		} catch (InvocationTargetException e) {
			// Reports what the action threw, or the RuntimeException wrapping a checked exception.
			throw new AssertionError(e.getCause());
		} finally {
			// Stops the watcher whether or not the action failed.
			watcher.interrupt();
		}
		// Returns a copy taken after the watcher is told to stop.
		return new ArrayList<String>(messages);
	}
}
