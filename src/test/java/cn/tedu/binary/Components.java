package cn.tedu.binary;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JPanel;

/** Finds buttons, cards and abaci in a window's component tree, for the tests. */
final class Components {
	/** Every component of the type under c, depth first in tree order. */
	static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				found.addAll(all((Container) k, type));
		}
		return found;
	}

	static JButton button(Container c, String text) {
		return all(c, JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	/** The card that the window's CardLayout shows. */
	static JPanel shownCard(Container c) {
		JPanel cards = all(c, JPanel.class).stream().filter(p -> p.getLayout() instanceof CardLayout)
				.findFirst().get();
		return (JPanel) Arrays.stream(cards.getComponents()).filter(Component::isVisible).findFirst().get();
	}

	/** The abaci under c as base x columns, e.g. [10x7, 2x10]. */
	static List<String> abaci(Container c) {
		return all(c, Abacus.class).stream().map(a -> a.base + "x" + a.columns.size())
				.collect(Collectors.toList());
	}
}
