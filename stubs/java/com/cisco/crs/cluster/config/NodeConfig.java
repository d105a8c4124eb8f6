package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.config.ConfigNotFoundException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the platform class com.cisco.crs.cluster.config.NodeConfig: one node of the
 * cluster, kept in ClusterData/NodeConfig/&lt;node id&gt;.properties with its computerName and its
 * ipAddresses, comma-separated in their order.
 */
public class NodeConfig extends Config {

	private static final String FOLDER = "NodeConfig";

	protected NodeConfig(File file) throws ConfigException, IOException {
		super(file);
	}

	public static NodeConfig getNodeConfig(int nodeId) throws ConfigException, IOException,
			ClassNotFoundException {
		return new NodeConfig(inStore(FOLDER + File.separator + nodeId + ".properties"));
	}

	/**
	 * @return the node whose computer name is the given one, ignoring case
	 */
	public static NodeConfig getNodeConfig(String computerName) throws ConfigException,
			IOException, ClassNotFoundException {
		for (Config config : getAllNodeConfig()) {
			NodeConfig node = (NodeConfig) config;
			if (computerName.equalsIgnoreCase(node.getComputerName())) {
				return node;
			}
		}
		throw new ConfigNotFoundException("No node is named " + computerName);
	}

	public static Config[] getAllNodeConfig() throws ConfigException, IOException,
			ClassNotFoundException {
		return readAll(FOLDER, "", NodeConfig::new);
	}

	public int getNodeId() {
		String name = file.getName();
		return Integer.parseInt(name.substring(0, name.indexOf('.')));
	}

	public String getComputerName() {
		return values.getProperty("computerName");
	}

	public String[] getIpAddresses() {
		String list = values.getProperty("ipAddresses", "").trim();
		return list.isEmpty() ? new String[0] : list.split("\\s*,\\s*");
	}

	public void setIpAddresses(String[] addresses) {
		values.setProperty("ipAddresses", String.join(",", addresses));
	}
}
